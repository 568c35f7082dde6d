/*
 * Describes one menu entry with a name, two icon strings, a link and a nested list of tabs, all
 * stored and returned unchanged.
 */
package com.jp.mt.ui.main.bean;

import java.util.List;

/**
 * 菜单
 */

public class IndexMenu {


    /**
     * name :
     * icon_n :
     * tabs : [{"name":"","icon_n":"","icon_p":"","link":""}]
     * icon_p :
     * link :
     */

    private String name;
    private String icon_n;
    private String icon_p;
    private String link;
    /**
     * tabs holds IndexTab items, which the sample above shows carrying the same name, icon and
     * link keys. The list is kept by reference and is null if never set.
     */
    private List<IndexTab> tabs;

    public String getIcon_n() {
        return icon_n;
    }

    public String getIcon_p() {
        return icon_p;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public List<IndexTab> getTabs() {
        return tabs;
    }

    public void setIcon_n(String icon_n) {
        this.icon_n = icon_n;
    }

    public void setIcon_p(String icon_p) {
        this.icon_p = icon_p;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabs(List<IndexTab> tabs) {
        this.tabs = tabs;
    }


}
