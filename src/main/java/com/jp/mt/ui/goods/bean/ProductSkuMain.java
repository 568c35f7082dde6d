/*
 * Groups ProductSku entries under one title with a quantity count kept beside them. It is
 * Serializable for use inside ProductInfo's sku list.
 */
package com.jp.mt.ui.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 详细信息
 */
public class ProductSkuMain implements Serializable{
    /**
     * Null until setDetail. setQuantity does not read this list, and changing the list does not
     * update quantity.
     */
    private List<ProductSku> detail;
    private String title;
    /**
     * 用来记录总的数量
     */
    private int quantity = 0;

    public List<ProductSku> getDetail() {
        return detail;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(List<ProductSku> detail) {
        this.detail = detail;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
