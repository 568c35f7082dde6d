/*
 * Describes one home page title entry: its title, two icon strings, an int index, a normalAd
 * string and a list of FilterBar entries. All values are stored and returned unchanged.
 */
package com.jp.mt.ui.main.bean;

import java.util.List;

public class HomePageTitle {

    private String title;
    private String icon_normal;
    private String icon_select;
    private int index;
    private String normalAd;
    /**
     * filter_bar is stored and returned as the same list reference, so adding or removing
     * FilterBar items through the getter's result changes this object. It is null until set.
     */
    private List<FilterBar> filter_bar;

    public List<FilterBar> getFilter_bar() {
        return filter_bar;
    }

    public String getIcon_normal() {
        return icon_normal;
    }

    public String getIcon_select() {
        return icon_select;
    }

    public int getIndex() {
        return index;
    }

    public String getNormalAd() {
        return normalAd;
    }

    public String getTitle() {
        return title;
    }

    public void setFilter_bar(List<FilterBar> filter_bar) {
        this.filter_bar = filter_bar;
    }

    public void setIcon_normal(String icon_normal) {
        this.icon_normal = icon_normal;
    }

    public void setIcon_select(String icon_select) {
        this.icon_select = icon_select;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNormalAd(String normalAd) {
        this.normalAd = normalAd;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
