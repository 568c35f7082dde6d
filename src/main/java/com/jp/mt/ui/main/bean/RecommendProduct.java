/*
 * Holds one recommended product: income, price, cover image, title and goods_id, stored and read
 * without conversion.
 */
package com.jp.mt.ui.main.bean;

/**
 * app首页 推荐商品
 */

public class RecommendProduct {

    /**
     * income : 01.00
     * price : 01.00
     * cover_img :
     * title :
     * goods_id : 0
     */

    private float income;
    /**
     * price is text while income above is a float. The sample 01.00 survives as written in price,
     * but income holds just the value 1.0 and prints as 1.0.
     */
    private String price;
    private String cover_img;
    private String title;
    private int goods_id;

    public String getCover_img() {
        return cover_img;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public float getIncome() {
        return income;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
