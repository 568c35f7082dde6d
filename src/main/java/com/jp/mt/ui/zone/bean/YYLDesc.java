package com.jp.mt.ui.zone.bean;

/**
 * Rules text and participant limit of a lucky-draw activity (GetActivityDesc).
 */
public class YYLDesc {
    private String actDesc;
    private int maxUser;

    public String getActDesc() {
        return actDesc;
    }

    public int getMaxUser() {
        return maxUser;
    }
}
