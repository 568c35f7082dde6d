/*
 * Plain mutable holder for one goods line of an order; every field has both a getter and a setter.
 */
package com.jp.mt.ui.order.bean;

/**
 * One goods line of an order (MyOrder.detail).
 */
public class MyOrderDetail {
    private String title;
    private String imgUrl;
    /**
     * Two separate spec text fields; either stays null until set.
     */
    private String goods_spec1;
    private String goods_spec2;
    /**
     * Stored as a float, so a value such as 19.9 is held as the nearest binary value; formatting
     * decides how it is shown.
     */
    private float price;
    /**
     * A primitive int, so it reads as 0 until set.
     */
    private int quantity;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoods_spec1() {
        return goods_spec1;
    }

    public String getGoods_spec2() {
        return goods_spec2;
    }

    public float getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setGoods_spec1(String goods_spec1) {
        this.goods_spec1 = goods_spec1;
    }

    public void setGoods_spec2(String goods_spec2) {
        this.goods_spec2 = goods_spec2;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
