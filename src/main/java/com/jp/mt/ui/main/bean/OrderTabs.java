/*
 * Combines four int sales counters, for me and for members, today and history, with a list of
 * IndexTab items, the same tab type IndexMenu uses.
 */
package com.jp.mt.ui.main.bean;

import java.util.List;

public class OrderTabs {

    /**
     * The four counters are independent, and nothing here adds today's figure into history: today
     * 3 and history 10 stay 3 and 10 exactly as set. Unset values read as 0.
     */
    private int today_my_sales;
    private int history_me_sales;
    private int today_member_sales;
    private int history_member_sales;
    private List<IndexTab> tabs;

    public int getHistory_me_sales() {
        return history_me_sales;
    }

    public int getHistory_member_sales() {
        return history_member_sales;
    }

    public List<IndexTab> getTabs() {
        return tabs;
    }

    public int getToday_member_sales() {
        return today_member_sales;
    }

    public int getToday_my_sales() {
        return today_my_sales;
    }

    public void setHistory_me_sales(int history_me_sales) {
        this.history_me_sales = history_me_sales;
    }

    public void setHistory_member_sales(int history_member_sales) {
        this.history_member_sales = history_member_sales;
    }

    public void setTabs(List<IndexTab> tabs) {
        this.tabs = tabs;
    }

    public void setToday_member_sales(int today_member_sales) {
        this.today_member_sales = today_member_sales;
    }

    public void setToday_my_sales(int today_my_sales) {
        this.today_my_sales = today_my_sales;
    }

}
