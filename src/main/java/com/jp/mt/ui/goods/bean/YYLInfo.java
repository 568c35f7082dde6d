/*
 * Activity settings and status: name, number, activity_no, times, two forward-related ints, gift
 * fields, a winner count, a list of YYLInfoGoods, a main goods id, a message, and status with its
 * description. Fields are plain storage with no validation or derived values. Defaults differ by
 * field: giftName, giftMessage, giftWay and starTime start as "" and winNum starts as 1. The other
 * strings start null and the other ints start 0, so check actName, activity_no, addTime,
 * giftCondition, message and statusDesc for null; the four empty-string fields need no such check.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

public class YYLInfo {
    /**
     * actNum is an int and activity_no is a String. They are separate fields, and neither is
     * derived from the other.
     */
    private int actNum;
    private String actName;
    private String activity_no;
    /**
     * addTime and starTime are held as strings; no date format is parsed or checked here.
     */
    private String addTime;
    private int allowForward;
    private int forwardMoreTime;
    private String giftName = "";
    private String giftCondition;
    private String giftMessage = "";
    private String giftWay = "";
    private List<YYLInfoGoods> goods;
    /**
     * Shares its name and int type with main_goods_id in DataAddCart and OrderAddInfo. Nothing
     * here checks it against goods.
     */
    private int main_goods_id;
    private String message;
    private int status;
    private String statusDesc;
    /**
     * Starts at 1, not 0, so an unset value reads as one.
     */
    private int winNum = 1;
    private String starTime = "";

    public String getActName() {
        return actName;
    }

    public int getActNum() {
        return actNum;
    }

    public String getActivity_no() {
        return activity_no;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getAllowForward() {
        return allowForward;
    }

    public int getForwardMoreTime() {
        return forwardMoreTime;
    }

    public String getGiftCondition() {
        return giftCondition;
    }

    public String getGiftMessage() {
        return giftMessage;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftWay() {
        return giftWay;
    }

    public List<YYLInfoGoods> getGoods() {
        return goods;
    }

    public int getMain_goods_id() {
        return main_goods_id;
    }

    public String getMessage() {
        return message;
    }

    public String getStarTime() {
        return starTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActNum(int actNum) {
        this.actNum = actNum;
    }

    public void setActivity_no(String activity_no) {
        this.activity_no = activity_no;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAllowForward(int allowForward) {
        this.allowForward = allowForward;
    }

    public void setForwardMoreTime(int forwardMoreTime) {
        this.forwardMoreTime = forwardMoreTime;
    }

    public void setGiftCondition(String giftCondition) {
        this.giftCondition = giftCondition;
    }

    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftWay(String giftWay) {
        this.giftWay = giftWay;
    }

    public void setGoods(List<YYLInfoGoods> goods) {
        this.goods = goods;
    }

    public void setMain_goods_id(int main_goods_id) {
        this.main_goods_id = main_goods_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }
}
