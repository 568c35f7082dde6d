/*
 * One block of product description content. type marks it as text, image or video. setText,
 * setImage and setVideo each set the type letter and fill or blank content, img_url and media_url
 * together, which keeps those fields consistent with type; the single-field setters can break that
 * pairing. width, height, id, uploading and progress are separate state that none of the three
 * touch.
 */
package com.jp.mt.ui.goods.bean;

/**
 * Description : 商品相关信息需要显示的图片文字信息
 */
public class ProductIntroductItem {
    private int id;
    private String type;
    private String content;
    private String img_url;
    private String media_url;
    private int width = 0;
    private int height = 0;


    /**
     * 上传视频是自是否处于上传状态，需要实时显示出上传的进程。
     */
    private boolean uploading = false;
    /**
     * A float starting at 0; this class enforces no range on it.
     */
    private float progress = 0;


    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public float getProgress() {
        return progress;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets type "P" and keeps only img_url. content and media_url become "" rather than null.
     */
    public void setImage(String img_url) {
        this.content = "";
        this.type = "P";
        this.img_url = img_url;
        this.media_url = "";
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Sets type "T" with the text in content. img_url and media_url become "".
     */
    public void setText(String content) {
        this.content = content;
        this.type = "T";
        this.img_url = "";
        this.media_url = "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    /**
     * Sets type "V". img_url takes the cover and media_url takes mediaUrl; content becomes "".
     */
    public void setVideo(String cover, String mediaUrl) {
        this.content = "";
        this.type = "V";
        this.img_url = cover;
        this.media_url = mediaUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
