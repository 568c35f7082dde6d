/*
 * Describes one menu option: its icon, title, url and position, plus sharing details in
 * need_share, cover_image and three share text fields. It has most of the fields ShareURL has, but
 * adds need_share and share_desc where ShareURL has desc.
 */
package com.jp.mt.ui.main.bean;

public class MeMenuOption {

    private String icon;
    private String title;
    private String url;
    private int position;
    /**
     * need_share is an int flag with no range check. When unset it reads as 0, the same as an
     * explicit 0.
     */
    private int need_share;
    private String cover_image;
    private String share_title;
    /**
     * share_title and share_title_circle are two separate strings, and neither falls back to the
     * other when it is empty or null.
     */
    private String share_title_circle;
    private String share_desc;

    public String getCover_image() {
        return cover_image;
    }

    public String getIcon() {
        return icon;
    }

    public int getNeed_share() {
        return need_share;
    }

    public int getPosition() {
        return position;
    }

    public String getShare_desc() {
        return share_desc;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNeed_share(int need_share) {
        this.need_share = need_share;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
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
