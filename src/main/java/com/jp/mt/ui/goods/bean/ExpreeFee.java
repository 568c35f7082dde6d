/*
 * Holds three float amounts, each 0.0 until set. No relation among them is enforced: total_amount
 * is stored as given, not computed from express_fee or express_fee_unit.
 */
package com.jp.mt.ui.goods.bean;

public class ExpreeFee {
    private float express_fee;
    /**
     * Kept apart from express_fee; neither setter touches the other field.
     */
    private float express_fee_unit;
    private float total_amount;

    public float getExpress_fee() {
        return express_fee;
    }

    public float getExpress_fee_unit() {
        return express_fee_unit;
    }

    public float getTotal_amount() {
        return total_amount;
    }

    public void setExpress_fee(float express_fee) {
        this.express_fee = express_fee;
    }

    public void setExpress_fee_unit(float express_fee_unit) {
        this.express_fee_unit = express_fee_unit;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }
}
