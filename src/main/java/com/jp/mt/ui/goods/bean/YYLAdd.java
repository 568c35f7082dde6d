/*
 * Pairs one YYLInfo with a list of OrderAddInfo entries, the same order list type that OrderAdd
 * carries alone. Both fields are null until set.
 */
package com.jp.mt.ui.goods.bean;

import java.util.List;

public class YYLAdd {
    private YYLInfo activity_info;
    private List<OrderAddInfo> order_info;

    public YYLInfo getActivity_info() {
        return activity_info;
    }

    public List<OrderAddInfo> getOrder_info() {
        return order_info;
    }

    public void setActivity_info(YYLInfo activity_info) {
        this.activity_info = activity_info;
    }

    public void setOrder_info(List<OrderAddInfo> order_info) {
        this.order_info = order_info;
    }
}
