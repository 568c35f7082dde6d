/*
 * Holds one message's title, content and add_time, all as plain strings; MessageViewHolder shows
 * them unchanged, so add_time appears without any formatting.
 */
package com.jp.mt.ui.main.bean;

/**
 * One message of the message list.
 */
public class MtMessage {

    private String title;
    private String content;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

}
