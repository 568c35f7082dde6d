/*
 * Declares the MVP contract for a paged order list. The presenter requests a page of orders by
 * user and status filters, or updates one order's delivery number. The view receives the rows with
 * the total count, can be scrolled to the top and can be reloaded.
 */
package com.jp.mt.ui.order.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public interface OrderListContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String key, String userId, int page);
    }

    interface View extends BaseView {
        void returnUpdateOrderStatusOrInfo(String result);
        /**
         * count is the total number of matching orders, not the page size; the list fragment stops
         * paging once its row count reaches it.
         */
        void returnData(List<MyOrder> data, int count, String message);
        void scrolltoTop();
        void reload(Object object);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataRequest(Context context, int page, int UserID, String key, String Status, String payStatus);
        public abstract void UpdateOrderStatusOrInfo(Context context,int userId ,String outTradeNo, String deliveryNumber);

    }
}
