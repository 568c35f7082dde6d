/*
 * Product detail data that extends ProductCard with a comment, a sku list, text and URL strings,
 * int flags and a totalQuantity count. The sku list nests ProductSkuMain groups, and each group
 * holds its own ProductSku list, so a two-level selection tree hangs off one object.
 * ProductComment, ProductSkuMain and ProductSku are also Serializable, so Java serialization of a
 * ProductInfo can carry its comment and sku objects as long as the List instances set on it are
 * serializable. Every field is plain storage; nothing here derives one field from another.
 */
package com.jp.mt.ui.goods.bean;

import com.jp.mt.ui.template.bean.ProductCard;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 详细信息
 */
public class ProductInfo extends ProductCard implements Serializable {
    /**
     * activity_goods, exist_intro and status are ints with no named values in this class; each
     * defaults to 0.
     */
    private int activity_goods;
    /**
     * A single ProductComment, not a list; null until setComment.
     */
    private ProductComment comment;
    private String deliver_time;
    private String detail_url;
    private int exist_intro;
    /**
     * goods_spce1 and goods_spce2 are separate strings stored as given; nothing ties them to the
     * sku list.
     */
    private String goods_spce1;
    private String goods_spce2;
    private String intro_share_title;
    private String intro_url;
    private String introduce;
    private String kf_id;
    private String kf_name;
    private String note;
    private String price_url;
    private String remind;
    private String service;
    /**
     * Two levels: each ProductSkuMain holds a title, its own quantity and a list of ProductSku.
     * Null until setSku.
     */
    private List<ProductSkuMain> sku;
    private int status;
    /**
     * Starts at 0 and changes only through setTotalQuantity. This class does not sum it from sku
     * or from the ProductSkuMain quantities.
     */
    private int totalQuantity = 0;


    public int getActivity_goods() {
        return activity_goods;
    }

    public ProductComment getComment() {
        return comment;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public int getExist_intro() {
        return exist_intro;
    }

    public String getGoods_spce1() {
        return goods_spce1;
    }

    public String getGoods_spce2() {
        return goods_spce2;
    }

    public String getIntro_share_title() {
        return intro_share_title;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getKf_id() {
        return kf_id;
    }

    public String getKf_name() {
        return kf_name;
    }

    public String getNote() {
        return note;
    }

    public String getPrice_url() {
        return price_url;
    }

    public String getRemind() {
        return remind;
    }

    public String getService() {
        return service;
    }

    public List<ProductSkuMain> getSku() {
        return sku;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setActivity_goods(int activity_goods) {
        this.activity_goods = activity_goods;
    }

    public void setComment(ProductComment comment) {
        this.comment = comment;
    }

    public void setDeliver_time(String deliver_time) {
        this.deliver_time = deliver_time;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setExist_intro(int exist_intro) {
        this.exist_intro = exist_intro;
    }

    public void setGoods_spce1(String goods_spce1) {
        this.goods_spce1 = goods_spce1;
    }

    public void setGoods_spce2(String goods_spce2) {
        this.goods_spce2 = goods_spce2;
    }

    public void setIntro_share_title(String intro_share_title) {
        this.intro_share_title = intro_share_title;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setKf_id(String kf_id) {
        this.kf_id = kf_id;
    }

    public void setKf_name(String kf_name) {
        this.kf_name = kf_name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrice_url(String price_url) {
        this.price_url = price_url;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSku(List<ProductSkuMain> sku) {
        this.sku = sku;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
