/*
 * Model of the brand-apply contract; getData returns null for any query strings and page number.
 */
package com.jp.mt.ui.brand.model;

import com.jp.mt.ui.brand.contract.BrandApplyContract;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public class BrandApplyModel implements BrandApplyContract.Model {

    @Override
    public Observable<List<ProductCard>> getData(String str, String str2, int i) {
        return null;
    }
}
