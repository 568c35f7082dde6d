/*
 * Satisfies the order-express contract's model with a getData that returns null for every URL,
 * role ID and page index.
 */
package com.jp.mt.ui.order.model;

import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderExpressContract;

import rx.Observable;

import java.util.List;

public class OrderExpressModel implements OrderExpressContract.Model {

    @Override
    public Observable<List<MyOrder>> getData(String url, String roleId, int pageIndex){
        return null;
    }

}
