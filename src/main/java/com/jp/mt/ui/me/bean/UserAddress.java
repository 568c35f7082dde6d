/*
 * Plain address holder with setters for the editable fields and for userId. id and isdefault have
 * getters only, so their values come only from server data.
 */
package com.jp.mt.ui.me.bean;

/**
 * A saved delivery address. Read from the address list and GetAddress, sent as JSON in
 * userAddressInfo, and passed between screens as JSON on the selectAddressAction event.
 */
public class UserAddress {
    private String id;
    private String name;
    private String store_name;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String address;
    private String postal_code;
    /**
     * Like id, isdefault has no setter, so it is filled only when an address is deserialized.
     */
    private String isdefault;
    /**
     * Has a setter but no getter; nothing in this class reads it back, so it only travels inside
     * the serialized object.
     */
    private String userId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
