/*
 * Satisfies the order-list contract's model with a getData that returns null for every URL, role
 * ID and page index.
 */
package com.jp.mt.ui.order.model;

import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;

import rx.Observable;

import java.util.List;

public class OrderListModel implements OrderListContract.Model {

    @Override
    public Observable<List<MyOrder>> getData(String url, String roleId, int pageIndex){
        return null;
    }


}
