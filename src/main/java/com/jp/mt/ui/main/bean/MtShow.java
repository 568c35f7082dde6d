/*
 * Describes one show entry: author headimgurl and nick_name, id, cover image, text content,
 * status, view_type, linked goods_id, media_url, an image list and a browse count. It implements
 * Serializable so instances can be written with Java serialization.
 */
package com.jp.mt.ui.main.bean;

import com.jp.mt.ui.template.bean.ShareImage;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, Java computes one from the class shape. Adding, removing or
 * retyping fields changes it, and earlier serialized forms then no longer read back.
 */
public class MtShow implements Serializable{

    private String headimgurl;
    private String nick_name;
    private int id;
    private String cover_img;
    private String content;
    private int status;
    /**
     * view_type is a string and is not checked against any set of values here.
     */
    private String view_type;
    private int goods_id;
    private String media_url;
    /**
     * img_list is serialized along with the object, so the stored list and each ShareImage in it
     * must be serializable at runtime, or writing fails with NotSerializableException.
     */
    private List<ShareImage> img_list;
    private int browse_amount;

    public int getBrowse_amount() {
        return browse_amount;
    }

    public String getContent() {
        return content;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getId() {
        return id;
    }

    public List<ShareImage> getImg_list() {
        return img_list;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getStatus() {
        return status;
    }

    public String getView_type() {
        return view_type;
    }

    public void setBrowse_amount(int browse_amount) {
        this.browse_amount = browse_amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_list(List<ShareImage> img_list) {
        this.img_list = img_list;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

}
