/*
 * Plain holder for the name, mobile number, province, city, county and address of an order's
 * buyer. The values are only read and written through the getters and setters. Nothing is checked
 * or defaulted, so each field stays null until it is set.
 */
package com.jp.mt.ui.goods.bean;

/**
 * The buyer address sent with an order.
 */
public class OrderAddress {

    /**
     * The underscore stays in the accessor names too, as getUser_name and setUser_name.
     */
    private String user_name;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String address;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
