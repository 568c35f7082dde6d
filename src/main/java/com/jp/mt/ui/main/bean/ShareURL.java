/*
 * Describes one link entry: url, title, desc, cover_image, icon and position, plus two share title
 * strings. AppVersionResult uses it for its link fields and IndexTopData for banner_list, so a
 * change to its fields affects both.
 */
package com.jp.mt.ui.main.bean;

public class ShareURL {

    private String url;
    private String title;
    private String desc;
    private String cover_image;
    private String icon;
    /**
     * position is an int with no range check. When unset it reads as 0, the same as an explicit 0.
     */
    private int position;
    private String share_title;
    /**
     * share_title_circle is independent of share_title, and neither falls back to the other.
     */
    private String share_title_circle;

    public String getCover_image() {
        return cover_image;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_title_circle() {
        return share_title_circle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_title_circle(String share_title_circle) {
        this.share_title_circle = share_title_circle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
