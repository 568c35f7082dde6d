/*
 * Plain data holder for one team member row: identity and contact fields, join and last activity
 * times, and sales and share counts.
 */
package com.jp.mt.ui.me.bean;

public class TeamMember {
    /**
     * The avatar is stored as given, with no loading or validation here.
     */
    private String avatar;
    private String id;
    /**
     * join_time, last_sale_time and last_share_time are plain strings, and no ordering between
     * them is checked.
     */
    private String join_time;
    private String last_sale_time;
    private String last_share_time;
    /**
     * The mobile number is kept as a String, so leading zeros and formatting survive.
     */
    private String mobile;
    private String nick_name;
    /**
     * sales and shares are primitive ints that default to 0 until set, while the string fields
     * default to null.
     */
    private int sales;
    private int shares;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getJoin_time() {
        return join_time;
    }

    public String getLast_sale_time() {
        return last_sale_time;
    }

    public String getLast_share_time() {
        return last_share_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSales() {
        return sales;
    }

    public int getShares() {
        return shares;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public void setLast_sale_time(String last_sale_time) {
        this.last_sale_time = last_sale_time;
    }

    public void setLast_share_time(String last_share_time) {
        this.last_share_time = last_share_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }
}
