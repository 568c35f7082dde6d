package com.jp.mt.ui.main.bean;

/**
 * A tab: its name, the status index it filters by and its badge count.
 */
public class IndexTab {

    private String name;
    private int index;
    private int orders;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

}
