/*
 * Holds a main goods id together with a list of DataAddCartDetail lines, each a goods id and a
 * quantity. goods stays null until setGoods is called.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

public class DataAddCart {
    /**
     * Starts at 0 and stays 0 when no main goods id is set.
     */
    private int main_goods_id = 0;
    private List<DataAddCartDetail> goods;

    public List<DataAddCartDetail> getGoods() {
        return goods;
    }

    public int getMain_goods_id() {
        return main_goods_id;
    }

    public void setGoods(List<DataAddCartDetail> goods) {
        this.goods = goods;
    }

    public void setMain_goods_id(int main_goods_id) {
        this.main_goods_id = main_goods_id;
    }
}
