/*
 * Describes one payment option shown to the user: a title, a description, an icon and a numeric
 * id.
 */
package com.jp.mt.ui.me.bean;

public class PayType {
    private String desc;
    private String icon;
    /**
     * pay_id is a primitive int, so a new instance reports 0 until the setter runs.
     */
    private int pay_id;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getPay_id() {
        return pay_id;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
