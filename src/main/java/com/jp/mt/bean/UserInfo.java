/*
 * Holds a user's profile, group, balances, experience and address fields, each with a getter and
 * setter that store values unchecked. Every field starts at 0 or an empty string, so string
 * getters return non-null values unless a setter was handed null. emptyUser resets only the
 * identity fields and leaves the rest as they were.
 */
package com.jp.mt.bean;

public class UserInfo {
    /**
     * Default is 0, while emptyUser writes -1, so a fresh object reads 0 here and an emptied one
     * reads -1.
     */
    private int userId = 0;
    private String nick_name = "";
    private String headimgurl = "";
    private String openid = "";
    /**
     * super_user and group_id are ints with no range check; any value set is kept.
     */
    private int super_user = 0;
    private int group_id = 0;
    private String group_name = "";
    private String group_icon_url = "";
    private String sex = "";
    private String city = "";
    private String mobile = "";
    /**
     * amount, per_income, deposit_amount and tx_amount are floats starting at 0; their setters
     * store any float, negative included.
     */
    private float amount = 0;
    private float per_income = 0;
    private float deposit_amount = 0;
    private float tx_amount = 0;
    /**
     * exp, point and next_level_exp are separate ints; nothing here derives one from another or
     * compares them.
     */
    private int exp = 0;
    private int point = 0;
    private int next_level_exp = 0;
    private String brands = "";
    private String ua_name = "";
    /**
     * The ua_ fields are a separate set of name, mobile and address parts, distinct from
     * nick_name, mobile and city above; setting one set never touches the other.
     */
    private String ua_mobile = "";
    private String ua_province = "";
    private String ua_city = "";
    private String ua_county = "";
    private String ua_address = "";
    private String wx_money_qrcode = "";
    /**
     * user_code and wx_money_qrcode are plain strings; nothing here checks their format.
     */
    private String user_code = "";

    /**
     * Sets userId to -1 and clears headimgurl, sex and openid, but leaves nick_name, mobile, the
     * balances, group and ua_ fields untouched; for example a user with a nick_name and amount
     * 12.5 keeps both after this call while getUserId returns -1.
     */
    public void emptyUser() {
        this.userId = -1;
        // Empty strings, not null, keep these cleared fields in line with their declared defaults.
        this.headimgurl = "";
        this.sex = "";
        this.openid = "";
    }

    public float getAmount() {
        return amount;
    }

    public String getBrands() {
        return brands;
    }

    public String getCity() {
        return city;
    }

    public float getDeposit_amount() {
        return deposit_amount;
    }

    public int getExp() {
        return exp;
    }

    public String getGroup_icon_url() {
        return group_icon_url;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNext_level_exp() {
        return next_level_exp;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOpenid() {
        return openid;
    }

    public float getPer_income() {
        return per_income;
    }

    public int getPoint() {
        return point;
    }

    public String getSex() {
        return sex;
    }

    public int getSuper_user() {
        return super_user;
    }

    public float getTx_amount() {
        return tx_amount;
    }

    public String getUa_address() {
        return ua_address;
    }

    public String getUa_city() {
        return ua_city;
    }

    public String getUa_county() {
        return ua_county;
    }

    public String getUa_mobile() {
        return ua_mobile;
    }

    public String getUa_name() {
        return ua_name;
    }

    public String getUa_province() {
        return ua_province;
    }

    public int getUserId() {
        return userId;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getWx_money_qrcode() {
        return wx_money_qrcode;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeposit_amount(float deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGroup_icon_url(String group_icon_url) {
        this.group_icon_url = group_icon_url;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNext_level_exp(int next_level_exp) {
        this.next_level_exp = next_level_exp;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPer_income(float per_income) {
        this.per_income = per_income;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSuper_user(int super_user) {
        this.super_user = super_user;
    }

    public void setTx_amount(float tx_amount) {
        this.tx_amount = tx_amount;
    }

    public void setUa_address(String ua_address) {
        this.ua_address = ua_address;
    }

    public void setUa_city(String ua_city) {
        this.ua_city = ua_city;
    }

    public void setUa_county(String ua_county) {
        this.ua_county = ua_county;
    }

    public void setUa_mobile(String ua_mobile) {
        this.ua_mobile = ua_mobile;
    }

    public void setUa_name(String ua_name) {
        this.ua_name = ua_name;
    }

    public void setUa_province(String ua_province) {
        this.ua_province = ua_province;
    }

    /**
     * Stores any int; the -1 that emptyUser writes can also be set here directly.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public void setWx_money_qrcode(String wx_money_qrcode) {
        this.wx_money_qrcode = wx_money_qrcode;
    }
}
