package com.jp.mt.ui.goods.model;

import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.contract.ProductContract;

import g.a_2;

public class ProductModel implements ProductContract.Model {

    @Override
    public a_2<ProductInfo> getTemplateData(String templatesize, String order,  int p) {
        return null;
    }
}
