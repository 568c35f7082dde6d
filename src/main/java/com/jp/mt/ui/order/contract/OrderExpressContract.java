/*
 * Declares the MVP contract for the order-delivery screen: the model streams pages of orders as an
 * Observable, the presenter fetches the delivery list and submits one order's delivery details,
 * and the view gets each reply back as a raw string for its own parsing.
 */
package com.jp.mt.ui.order.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public interface OrderExpressContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String key, String userId, int page);
    }

    interface View extends BaseView {
        void returnDeliveryList(String data);

        void returnUpdateOrderDeliveryResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void GetDeliveryList(Context context);

        public abstract void UpdateOrderDelivery(Context context, String outTradeNo, int deliveryType, String deliveryNumber, String deliveryRemark, int shipmentId);
    }
}
