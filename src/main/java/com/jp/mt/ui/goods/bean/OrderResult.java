/*
 * Holds an order number, a float amount and an activity number in the field acitvity_no. Both
 * strings are null and amount is 0.0 until set.
 */
package com.jp.mt.ui.goods.bean;

public class OrderResult {
    private String order_no;
    private float amount;
    private String acitvity_no;

    public String getAcitvity_no() {
        return acitvity_no;
    }

    public float getAmount() {
        return amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setAcitvity_no(String acitvity_no) {
        this.acitvity_no = acitvity_no;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
