/*
 * Plain holder for a prize's title, price and image URL, each read and written through a getter
 * and setter with no checks.
 */
package com.jp.mt.ui.goods.bean;

/**
 * A prize goods row of a lucky-draw activity.
 */
public class YYLInfoGoods {

    private String title;
    /**
     * Kept as a float, so it reads 0 until set.
     */
    private float price;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

}
