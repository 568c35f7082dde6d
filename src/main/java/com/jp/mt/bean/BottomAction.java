package com.jp.mt.bean;

/**
 * A bottom-bar button of the order detail: its title and the page it opens.
 */
public class BottomAction {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
