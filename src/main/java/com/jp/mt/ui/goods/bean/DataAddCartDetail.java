/*
 * One line of a cart: a goods id and a quantity. Both are plain ints that read 0 until set, with
 * no range checks.
 */
package com.jp.mt.ui.goods.bean;

public class DataAddCartDetail {
    private int goods_id;
    private int quantity = 0;

    public int getGoods_id() {
        return goods_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
