/*
 * Carries one product card's data as plain fields with getters and setters, and is the item type
 * that TemplateListAdapter and TemplateShareListAdapter display. Its view_type decides which view
 * holder each card gets, while the other fields only pass through here. Implementing Serializable
 * lets a card be written into a Bundle or an Intent extra. That needs img_list to hold a
 * serializable List of ShareImage, which is itself Serializable.
 */
package com.jp.mt.ui.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and a copy serialized before the change will then fail to read
 * back.
 */
public class ProductCard implements Serializable {

    /**
     * The int and float fields read 0 and the String fields read null until they are set.
     */
    private int brand_goods;
    private String brand_icon;
    private int brand_id;
    private String brand_name;
    private int brand_self;
    private String cover_img;
    private int goods_id;
    /**
     * income, price and user_price are binary floats, so decimal amounts are held only
     * approximately: adding 0.1f ten times does not give exactly 1.0f.
     */
    private float income;
    private String media_url;
    private String mt_desc;
    private String mt_doc;
    private String mt_icon;
    private String mt_link_title;
    private int pay_mt;
    private float price;
    private String qrcode_desc;
    private String sale_url;
    private int sales;
    private String share_type;
    private String sort;
    private String sort_icon;
    private int sort_id;
    private String title;
    private String type;
    private float user_price;
    /**
     * Read by both list adapters' getItemViewType as the RecyclerView view type. It is 0 when
     * unset, which both adapters name ITEM_VIEW_TYPE_DEFAULT.
     */
    private int view_type;
    private int level;
    private int forward;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it change
     * this card.
     */
    private List<ShareImage> img_list;

    public int getBrand_goods() {
        return brand_goods;
    }

    public String getBrand_icon() {
        return brand_icon;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getBrand_self() {
        return brand_self;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getForward() {
        return forward;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public List<ShareImage> getImg_list() {
        return img_list;
    }

    public float getIncome() {
        return income;
    }

    public int getLevel() {
        return level;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getMt_desc() {
        return mt_desc;
    }

    public String getMt_doc() {
        return mt_doc;
    }

    public String getMt_icon() {
        return mt_icon;
    }

    public String getMt_link_title() {
        return mt_link_title;
    }

    public int getPay_mt() {
        return pay_mt;
    }

    public float getPrice() {
        return price;
    }

    public String getQrcode_desc() {
        return qrcode_desc;
    }

    public String getSale_url() {
        return sale_url;
    }

    public int getSales() {
        return sales;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getSort() {
        return sort;
    }

    public String getSort_icon() {
        return sort_icon;
    }

    public int getSort_id() {
        return sort_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public float getUser_price() {
        return user_price;
    }

    /**
     * Called on every getItemViewType call, so a later setView_type changes the type the adapters
     * report for this card from then on.
     */
    public int getView_type() {
        return view_type;
    }

    public void setBrand_goods(int brand_goods) {
        this.brand_goods = brand_goods;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_self(int brand_self) {
        this.brand_self = brand_self;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Stores the given reference as is, and passing null leaves the card with no image list.
     */
    public void setImg_list(List<ShareImage> img_list) {
        this.img_list = img_list;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setMt_desc(String mt_desc) {
        this.mt_desc = mt_desc;
    }

    public void setMt_doc(String mt_doc) {
        this.mt_doc = mt_doc;
    }

    public void setMt_icon(String mt_icon) {
        this.mt_icon = mt_icon;
    }

    public void setMt_link_title(String mt_link_title) {
        this.mt_link_title = mt_link_title;
    }

    public void setPay_mt(int pay_mt) {
        this.pay_mt = pay_mt;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQrcode_desc(String qrcode_desc) {
        this.qrcode_desc = qrcode_desc;
    }

    public void setSale_url(String sale_url) {
        this.sale_url = sale_url;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSort_icon(String sort_icon) {
        this.sort_icon = sort_icon;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_price(float user_price) {
        this.user_price = user_price;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
