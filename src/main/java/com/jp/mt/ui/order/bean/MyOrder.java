/*
 * Holds one order as plain data: identity and time, recipient, state, amounts, payment, brand,
 * shipping, a BottomAction list in action and MyOrderDetail goods lines in detail. Each field has
 * one getter and one setter that store or return the value unchanged, with no checks, conversion
 * or links between fields. Unset String and List fields are null and unset int fields are 0, so
 * readers must handle both. The order list adapters bind MyOrder rows, and MyOrderDetail is the
 * row type of the order detail adapters.
 */
package com.jp.mt.ui.order.bean;

import com.jp.mt.bean.BottomAction;

import java.util.List;

public class MyOrder {

    /**
     * orderNo is kept as text, so two orders are matched with equals on it, not ==.
     */
    private String orderNo;
    private int brand_id;
    private String accept_name;
    private String accept_address;
    private String accept_phone;
    /**
     * status is a number and statusTitle is separate text. Setting one does not update the other,
     * so both must be set to stay consistent.
     */
    private int status;
    private String statusTitle;
    private String order_time;
    /**
     * All money values, including goods_amount, payable_amount, real_amount, share_amount,
     * express_fee and payment_fee, are Strings, so any sum or comparison needs parsing first.
     * Unparsed, "12.50" plus "3.00" gives "12.503.00".
     */
    private String goods_amount;
    /**
     * goods_count is stored on its own and is not derived from detail, so it may differ from
     * detail's size.
     */
    private int goods_count;
    private String payable_amount;
    private String real_amount;
    private String share_amount;
    private String payment_id;
    private String payment_type;
    private String payment_status;
    private String express_fee;
    private int main_goods_id;
    private String payment_time;
    private String receiver;
    private String brand_name;
    private String payment_fee;
    private String brand_icon;
    /**
     * self_buy and is_ordered are int flags while is_comment is a String, so the three are tested
     * in different ways.
     */
    private int self_buy;
    private int is_ordered;
    private String kf_name;
    private String kf_url;
    private String exchange_type;
    private String express_name;
    private String express_no;
    private String express_status;
    private String express_url;
    private String is_comment;
    /**
     * action and detail stay null until set, so check them before iterating.
     */
    private List<BottomAction> action;
    private List<MyOrderDetail> detail;
    private String kf_id;
    private String kf_title;
    private String kf_desc;

    public String getAccept_address() {
        return accept_address;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public String getAccept_phone() {
        return accept_phone;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * order.
     */
    public List<BottomAction> getAction() {
        return action;
    }

    public String getBrand_icon() {
        return brand_icon;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    /**
     * Like getAction, returns the stored list, so editing it edits this order's goods lines.
     */
    public List<MyOrderDetail> getDetail() {
        return detail;
    }

    public String getExchange_type() {
        return exchange_type;
    }

    public String getExpress_fee() {
        return express_fee;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getExpress_status() {
        return express_status;
    }

    public String getExpress_url() {
        return express_url;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public int getIs_ordered() {
        return is_ordered;
    }

    public String getKf_desc() {
        return kf_desc;
    }

    public String getKf_id() {
        return kf_id;
    }

    public String getKf_name() {
        return kf_name;
    }

    public String getKf_title() {
        return kf_title;
    }

    public String getKf_url() {
        return kf_url;
    }

    public int getMain_goods_id() {
        return main_goods_id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public String getPayment_fee() {
        return payment_fee;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public String getReceiver() {
        return receiver;
    }

    public int getSelf_buy() {
        return self_buy;
    }

    public String getShare_amount() {
        return share_amount;
    }

    /**
     * Returns 0 when no status was ever set, since that is the int default.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setAccept_address(String accept_address) {
        this.accept_address = accept_address;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public void setAccept_phone(String accept_phone) {
        this.accept_phone = accept_phone;
    }

    /**
     * Keeps the passed list by reference, so later changes to the caller's list are seen here.
     */
    public void setAction(List<BottomAction> action) {
        this.action = action;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Stores the list by reference and leaves goods_count unchanged.
     */
    public void setDetail(List<MyOrderDetail> detail) {
        this.detail = detail;
    }

    public void setExchange_type(String exchange_type) {
        this.exchange_type = exchange_type;
    }

    public void setExpress_fee(String express_fee) {
        this.express_fee = express_fee;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public void setExpress_status(String express_status) {
        this.express_status = express_status;
    }

    public void setExpress_url(String express_url) {
        this.express_url = express_url;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_ordered(int is_ordered) {
        this.is_ordered = is_ordered;
    }

    public void setKf_desc(String kf_desc) {
        this.kf_desc = kf_desc;
    }

    public void setKf_id(String kf_id) {
        this.kf_id = kf_id;
    }

    public void setKf_name(String kf_name) {
        this.kf_name = kf_name;
    }

    public void setKf_title(String kf_title) {
        this.kf_title = kf_title;
    }

    public void setKf_url(String kf_url) {
        this.kf_url = kf_url;
    }

    public void setMain_goods_id(int main_goods_id) {
        this.main_goods_id = main_goods_id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public void setPayment_fee(String payment_fee) {
        this.payment_fee = payment_fee;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setReal_amount(String real_amount) {
        this.real_amount = real_amount;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSelf_buy(int self_buy) {
        this.self_buy = self_buy;
    }

    public void setShare_amount(String share_amount) {
        this.share_amount = share_amount;
    }

    /**
     * Changes only the numeric state. statusTitle keeps its old text until setStatusTitle is
     * called.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

}
