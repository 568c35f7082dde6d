/*
 * One selectable SKU: titles, cover image, goods id, price, user price, income, stock, purchase
 * limit and a chosen quantity. Its only constructor copies another ProductSku, so Java adds no
 * no-argument constructor and every instance is built from an existing one. It is Serializable so
 * it can travel inside ProductSkuMain and ProductInfo.
 */
package com.jp.mt.ui.goods.bean;

import java.io.Serializable;

/**
 * Description : 详细信息
 */
public class ProductSku implements Serializable {
    /**
     * Copies all ten fields through the getters, quantity included, so the copy starts with the
     * source's current selection. String references are shared, not duplicated. A null argument
     * throws NullPointerException at the first getter. Later setters on either object do not
     * change the other.
     */
    public ProductSku(ProductSku sku) {
        this.title = sku.getTitle();
        this.full_title = sku.getFull_title();
        this.price = sku.getPrice();
        this.user_price = sku.getUser_price();
        this.income = sku.getIncome();
        this.stock = sku.getStock();
        this.goods_id = sku.getGoods_id();
        this.limit_quantity = sku.getLimit_quantity();
        this.cover_img = sku.getCover_img();
        this.quantity = sku.getQuantity();
    }

    private String cover_img;
    private String full_title;
    private int goods_id;
    private float income;
    private int limit_quantity;
    private float price;
    private int stock;
    private String title;
    private float user_price;
    /**
     * The 0 initializer runs before the constructor body, which then overwrites it with the
     * source's quantity.
     */
    private int quantity = 0;

    public String getCover_img() {
        return cover_img;
    }

    public String getFull_title() {
        return full_title;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public float getIncome() {
        return income;
    }

    public int getLimit_quantity() {
        return limit_quantity;
    }

    public float getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public float getUser_price() {
        return user_price;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setFull_title(String full_title) {
        this.full_title = full_title;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public void setLimit_quantity(int limit_quantity) {
        this.limit_quantity = limit_quantity;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_price(float user_price) {
        this.user_price = user_price;
    }
}
