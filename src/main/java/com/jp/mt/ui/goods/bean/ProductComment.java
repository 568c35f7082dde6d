/*
 * Holds comment data: the ints comment_count and score, which are 0 until set, and the strings
 * content, headimgurl, imgURL and nick_name, which are null until set. It is Serializable, so a
 * ProductInfo, which is Serializable too and holds one in its comment field, can carry it through
 * Java serialization.
 */
package com.jp.mt.ui.goods.bean;

import java.io.Serializable;

public class ProductComment implements Serializable{
    private int comment_count;
    private String content;
    private String headimgurl;
    private String imgURL;
    private String nick_name;
    /**
     * Stored as given; no range is checked.
     */
    private int score;

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getScore() {
        return score;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
