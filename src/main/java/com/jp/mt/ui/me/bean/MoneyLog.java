/*
 * Plain data holder for one money log entry tied to an order: the goods line (name, price,
 * quantity), the order totals, and the share amount, time and type credited to a user. Every value
 * is a String with a getter and setter and no checks.
 */
package com.jp.mt.ui.me.bean;

public class MoneyLog {
    private String good_name;
    /**
     * Price, quantity and order_amount are independent strings, and the class never computes or
     * checks that price times quantity equals the order amount.
     */
    private String goods_price;
    private String order_amount;
    private String order_no;
    private String quantity;
    private String share_amount;
    private String share_time;
    /**
     * share_type is free text here, so any mapping of its values is left to callers.
     */
    private String share_type;
    private String user_id;

    public String getGood_name() {
        return good_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getShare_amount() {
        return share_amount;
    }

    public String getShare_time() {
        return share_time;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setShare_amount(String share_amount) {
        this.share_amount = share_amount;
    }

    public void setShare_time(String share_time) {
        this.share_time = share_time;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
