/*
 * Response wrapping a single ProductCard. The @Override on getData means BaseResult declares a
 * getData whose return type ProductCard fits.
 */
package com.jp.mt.ui.template.bean;

import com.jp.mt.bean.BaseResult;

public class TempletResult extends BaseResult {
    private ProductCard data;

    public void setData(ProductCard data) {
        this.data = data;
    }

    @Override
    public ProductCard getData() {
        return data;
    }
}
