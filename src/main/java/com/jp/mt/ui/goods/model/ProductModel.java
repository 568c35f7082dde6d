/*
 * Implements the model side of ProductContract, with a single template-data query that takes a
 * size, an order and a page number.
 */
package com.jp.mt.ui.goods.model;

import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.contract.ProductContract;

import rx.Observable;

public class ProductModel implements ProductContract.Model {

    @Override
    public Observable<ProductInfo> getTemplateData(String templatesize, String order,  int p) {
        return null;
    }
}
