/*
 * Id and display name of one courier; both have setters, so objects can be built in code as well
 * as parsed from the reply.
 */
package com.jp.mt.ui.order.bean;

/**
 * One courier of the GetDeliveryList reply.
 */
public class Express {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
