package com.jp.mt.ui.main.bean;

/**
 * A product category (sort) of the category tab.
 */
public class ProductSort {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
