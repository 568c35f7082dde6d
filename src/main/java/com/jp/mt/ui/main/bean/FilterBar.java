/*
 * Describes one filter entry as a title plus two unchecked int fields, filter_index and
 * filter_type. Unset ints read as 0, so a stored 0 cannot be told apart from a missing value.
 */
package com.jp.mt.ui.main.bean;

public class FilterBar {

    private String title;
    private int filter_index;
    private int filter_type;

    public int getFilter_index() {
        return filter_index;
    }

    public int getFilter_type() {
        return filter_type;
    }

    public String getTitle() {
        return title;
    }

    public void setFilter_index(int filter_index) {
        this.filter_index = filter_index;
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
