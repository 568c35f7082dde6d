package com.jp.mt.ui.order.model;

import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;

import g.a_2;

import java.util.List;

public class OrderListModel implements OrderListContract.Model {

    /**
     * Always returns null; order data for this screen comes from the presenters.
     */
    @Override
    public a_2<List<MyOrder>> getData(String url, String roleId, int pageIndex){
        return null;
    }


}
