/*
 * Plain data holder for one money application record: who applied, the bank card details, the
 * amount, two timestamps and a status. Every field is a String with a matching getter and setter
 * and no validation, so any parsing or formatting happens in the callers.
 */
package com.jp.mt.ui.me.bean;

public class MoneyApply {
    /**
     * The amount is kept as text, and no numeric conversion or rounding happens here, so any
     * arithmetic must parse it first.
     */
    private String amounts;
    private String apply_desc;
    /**
     * apply_time and deal_time are plain strings, and their format is whatever the setter
     * receives.
     */
    private String apply_time;
    private String card_bank;
    /**
     * The card number is held as a String, which keeps leading zeros and digit grouping intact.
     */
    private String card_no;
    private String deal_time;
    private String id;
    private String phone;
    /**
     * status and status_title are set separately, and nothing in this class keeps the two in step.
     */
    private String status;
    private String status_title;
    private String user_id;
    private String user_name;

    public String getAmounts() {
        return amounts;
    }

    public String getApply_desc() {
        return apply_desc;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getCard_bank() {
        return card_bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_title() {
        return status_title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public void setApply_desc(String apply_desc) {
        this.apply_desc = apply_desc;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setCard_bank(String card_bank) {
        this.card_bank = card_bank;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
