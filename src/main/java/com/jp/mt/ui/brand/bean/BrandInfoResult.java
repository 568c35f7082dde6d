/*
 * A BaseResult that carries one brand's details. The brand fields are Strings, and two int
 * thresholds sit alongside them. Every field has a plain getter and setter with no validation, so
 * any field never set stays null or 0.
 */
package com.jp.mt.ui.brand.bean;

import com.jp.mt.bean.BaseResult;

public class BrandInfoResult extends BaseResult {
    private String brand_id;
    private String brand_name;
    private String company;
    private String company_desc;
    /**
     * The image root is held apart from img_url, and nothing in this class combines the two.
     * Whoever builds an image address must join them itself.
     */
    private String imgUrlRoot;
    private String img_url;
    /**
     * need_members and need_orders are ints, so an unset value reads as 0 rather than as absent.
     */
    private int need_members;
    private int need_orders;
    private String phone;

    public String getBrand_id() {
        return this.brand_id;
    }

    public String getBrand_name() {
        return this.brand_name;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCompany_desc() {
        return this.company_desc;
    }

    public String getImgUrlRoot() {
        return this.imgUrlRoot;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public int getNeed_members() {
        return this.need_members;
    }

    public int getNeed_orders() {
        return this.need_orders;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompany_desc(String company_desc) {
        this.company_desc = company_desc;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setNeed_members(int need_members) {
        this.need_members = need_members;
    }

    public void setNeed_orders(int need_orders) {
        this.need_orders = need_orders;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
