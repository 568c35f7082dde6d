/*
 * Holds five independent int counters, order_msg, my_msg, shopping_cart, new_product and all_msg,
 * which are read and written one at a time.
 */
package com.jp.mt.ui.main.bean;

public class MessageCount {


    /**
     * order_msg : 0
     * my_msg : 0
     * shopping_cart : 0
     * new_product : 0
     * all_msg : 0
     */

    private int order_msg;
    /**
     * all_msg is stored as given, and no method here sums the other four into it. For counts of 2,
     * 1, 0 and 3 it holds whatever was set, not 6. Unset counters read as 0.
     */
    private int my_msg;
    private int shopping_cart;
    private int new_product;
    private int all_msg;

    public int getAll_msg() {
        return all_msg;
    }

    public int getMy_msg() {
        return my_msg;
    }

    public int getNew_product() {
        return new_product;
    }

    public int getOrder_msg() {
        return order_msg;
    }

    public int getShopping_cart() {
        return shopping_cart;
    }

    public void setAll_msg(int all_msg) {
        this.all_msg = all_msg;
    }

    public void setMy_msg(int my_msg) {
        this.my_msg = my_msg;
    }

    public void setNew_product(int new_product) {
        this.new_product = new_product;
    }

    public void setOrder_msg(int order_msg) {
        this.order_msg = order_msg;
    }

    public void setShopping_cart(int shopping_cart) {
        this.shopping_cart = shopping_cart;
    }


}
