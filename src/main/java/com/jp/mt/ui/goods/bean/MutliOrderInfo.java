/*
 * Per-brand order state: brand identity, the ProductSku lines in detail, the totals, a message and
 * the delivery contact fields. The address strings start as "" rather than null, so they can be
 * read or compared before any setter runs. brand_icon, brand_name and detail start null.
 * emptyAddress resets the contact fields and message in one call. address_status records how the
 * address was edited and starts at the class's "paste" constant.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

/**
 * Description : 当前品牌下多个订单需要的地址信息
 */
public class MutliOrderInfo {
    /**
     * Starts as "" and is not cleared by emptyAddress, so the sender survives an address reset.
     */
    private String sender = "";
    private String address = "";
    private String mobile = "";
    private String user_name = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private int quantity = 0;
    /**
     * Both totals start at 0 and are stored as given; nothing in this class sums them from detail
     * or quantity.
     */
    private float amount = 0, amountSale = 0;
    private String message = "";

    private String brand_icon;
    private int brand_id;
    private String brand_name;
    /**
     * Null until setDetail, so check it before iterating.
     */
    private List<ProductSku> detail;

    /**
     * 订单方式：物流派送
     */
    private static final String ADDRESS_STATUS_PASTE = "paste";


    /**
     * 地址编辑后的操作情况
     * paste物流
     */
    private String address_status = ADDRESS_STATUS_PASTE;

    /**
     * 改变物流信息为空
     */
    public void emptyAddress() {
        // Each field is reset to "" rather than null, matching the field defaults. sender, the
        // brand fields, quantity, both amounts, detail and address_status are left as they are.
        user_name = "";
        mobile = "";
        province = "";
        city = "";
        county = "";
        address = "";
        message = "";
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_status() {
        return address_status;
    }

    public float getAmount() {
        return amount;
    }

    public float getAmountSale() {
        return amountSale;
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

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public List<ProductSku> getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSender() {
        return sender;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Takes any string. The only value this class names is the "paste" default, and emptyAddress
     * does not restore it.
     */
    public void setAddress_status(String address_status) {
        this.address_status = address_status;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAmountSale(float amountSale) {
        this.amountSale = amountSale;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDetail(List<ProductSku> detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
