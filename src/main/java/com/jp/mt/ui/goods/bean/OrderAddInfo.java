/*
 * Data for one order: a buyer of type OrderAddress, the DataAddCartDetail goods lines with a main
 * goods id (the same pairing DataAddCart uses), an express fee, a message and a sender. Fields are
 * stored as given with no validation. Objects and strings read null until set; numbers read 0.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

public class OrderAddInfo {
    private OrderAddress buyer;
    private float express_fee;
    private List<DataAddCartDetail> goods;
    private int main_goods_id;
    private String message;
    private String sender;
    /**
     * Explicitly 0, the same as the int default, so 0 is what is read when no cart id has been
     * assigned.
     */
    private int shopcart_id = 0;

    public OrderAddress getBuyer() {
        return buyer;
    }

    public float getExpress_fee() {
        return express_fee;
    }

    public List<DataAddCartDetail> getGoods() {
        return goods;
    }

    public int getMain_goods_id() {
        return main_goods_id;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public int getShopcart_id() {
        return shopcart_id;
    }

    public void setBuyer(OrderAddress buyer) {
        this.buyer = buyer;
    }

    public void setExpress_fee(float express_fee) {
        this.express_fee = express_fee;
    }

    public void setGoods(List<DataAddCartDetail> goods) {
        this.goods = goods;
    }

    public void setMain_goods_id(int main_goods_id) {
        this.main_goods_id = main_goods_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setShopcart_id(int shopcart_id) {
        this.shopcart_id = shopcart_id;
    }
}
