/*
 * Serializable bean for one line item of a cart: goods id, two prices, quantity, title, cover
 * image, two spec strings and the id of its cart. ShoppingCart holds these items in its detial
 * list. Accessors only store and return values, with no checks on quantity or prices.
 */
package com.jp.mt.ui.main.bean;

import java.io.Serializable;

public class ShoppingCartDetail implements Serializable {

    private int id;
    private int goods_id;
    /**
     * price and user_price are kept apart; nothing here relates them or multiplies either by
     * quantity.
     */
    private float price;
    private float user_price;
    private int quantity;
    private String title;
    private String cover_img;
    private String goods_spec1;
    private String goods_spec2;
    /**
     * Set independently of the ShoppingCart that lists this item; no code here checks that it
     * equals that cart's id.
     */
    private int shopping_cart_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getUser_price() {
        return user_price;
    }

    public void setUser_price(float user_price) {
        this.user_price = user_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getGoods_spec1() {
        return goods_spec1;
    }

    public void setGoods_spec1(String goods_spec1) {
        this.goods_spec1 = goods_spec1;
    }

    public String getGoods_spec2() {
        return goods_spec2;
    }

    public void setGoods_spec2(String goods_spec2) {
        this.goods_spec2 = goods_spec2;
    }

    public int getShopping_cart_id() {
        return shopping_cart_id;
    }

    public void setShopping_cart_id(int shopping_cart_id) {
        this.shopping_cart_id = shopping_cart_id;
    }
}
