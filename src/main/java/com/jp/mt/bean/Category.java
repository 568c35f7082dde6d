/*
 * Describes one category entry with text fields for ids, images, links and display settings, plus
 * a list of child Category objects that lets entries nest into a tree of any depth.
 */
package com.jp.mt.bean;

import java.util.List;

public class Category {
    private String advertImgUrl;
    /**
     * Kept as a String, not a number, so any id text is stored as given.
     */
    private String catId;
    /**
     * Each child is itself a Category with its own detail list, so walking the tree means
     * recursing; a null or empty list here marks a leaf.
     */
    private List<Category> detail;
    private String filter;
    private String iconUrl;
    private String imgUrl;
    private String link;
    private String name;
    /**
     * orderby, filter and viewType are plain strings; nothing here parses or checks them.
     */
    private String orderby;
    private String remark;
    private String viewType;

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public String getCatId() {
        return catId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this Category.
     */
    public List<Category> getDetail() {
        return detail;
    }

    public String getFilter() {
        return filter;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getRemark() {
        return remark;
    }

    public String getViewType() {
        return viewType;
    }

    public void setAdvertImgUrl(String advertImgUrl) {
        this.advertImgUrl = advertImgUrl;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setDetail(List<Category> detail) {
        this.detail = detail;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
