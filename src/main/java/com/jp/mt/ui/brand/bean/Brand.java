/*
 * A plain mutable holder for one brand's data. It has ten private fields, and each field has a
 * getter and a setter that read or overwrite it with no checks and no conversion. BrandListResult
 * carries a list of these, and BrandListFrament hands them to its adapter.
 */
package com.jp.mt.ui.brand.bean;

public class Brand {
    /**
     * Like every other field here except goods_count and score, this is kept as a String, so no
     * format is enforced on it.
     */
    private String brand_id;
    private String brand_name;
    private String buy_back;
    private String company;
    private String company_desc;
    /**
     * The two int fields default to 0 when never set, so an unset count reads the same as a real
     * zero.
     */
    private int goods_count;
    private String logo;
    private String phone;
    private int score;
    private String user_name;

    public String getBrand_id() {
        return this.brand_id;
    }

    public String getBrand_name() {
        return this.brand_name;
    }

    public String getBuy_back() {
        return this.buy_back;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCompany_desc() {
        return this.company_desc;
    }

    public int getGoods_count() {
        return this.goods_count;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getScore() {
        return this.score;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBuy_back(String buy_back) {
        this.buy_back = buy_back;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompany_desc(String company_desc) {
        this.company_desc = company_desc;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
