/*
 * Model of the brand-list contract; getData returns null for any arguments, so it supplies no
 * brands.
 */
package com.jp.mt.ui.brand.model;

import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandListContract;

import rx.Observable;

import java.util.List;

public class BrandListModel implements BrandListContract.Model {

    @Override
    public Observable<List<Brand>> getData(String str, String str2, int i) {
        return null;
    }
}
