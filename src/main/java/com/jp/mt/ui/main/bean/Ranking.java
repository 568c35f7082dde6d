/*
 * Holds one ranking entry with goods_id, title, desc, cover_img and sort_id, all stored and
 * returned unchanged.
 */
package com.jp.mt.ui.main.bean;

/**
 * 首页 排行榜
 */

public class Ranking {

    private int goods_id;
    private String title;
    private String desc;
    private String cover_img;
    /**
     * sort_id is only carried here. This class does no sorting, so ordering a list of rankings by
     * it is left to callers, and unset values read as 0.
     */
    private int sort_id;

    public String getCover_img() {
        return cover_img;
    }

    public String getDesc() {
        return desc;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getSort_id() {
        return sort_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
