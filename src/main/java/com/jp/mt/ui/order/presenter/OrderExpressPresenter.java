/*
 * Presenter for order shipping: GetDeliveryList fetches the delivery list and UpdateOrderDelivery
 * records a courier and tracking number for an order. Both hand the raw response text to the view
 * without parsing it. On network failure both show an error tip, stop loading and return "-1"
 * instead.
 */
package com.jp.mt.ui.order.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.order.contract.OrderExpressContract;

/**
 * @description 订单快递 Presenter逻辑
 */

public class OrderExpressPresenter extends OrderExpressContract.Presenter {


    @Override
    public void GetDeliveryList(Context context){
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_SERVICE_KEY");
        client.request(context, "GetDeliveryList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                mView.stopLoading();
                // The body goes to the view unparsed, so the view decides what the text means; a
                // reply that is literally "-1" reads the same as a failure.
                mView.returnDeliveryList(content);
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
                mView.returnDeliveryList("-1");
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void UpdateOrderDelivery(Context context,
                                    String orderNo,
                                    int expressId,
                                    String expressName,
                                    String expressNo,
                                    int userId){
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        // Unlike userId, the order and courier fields use snake_case names, e.g. expressId 3 is
        // sent as express_id with the value "3".
        params.put("key", "YOUR_SERVICE_KEY");

        params.put("order_no", orderNo);
        params.put("express_id", "" + expressId );
        params.put("express_name", expressName);
        params.put("express_no", expressNo);
        params.put("userId", "" + userId );

        client.request(context, "UpdateOrderDelivery", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                mView.stopLoading();
                mView.returnUpdateOrderDeliveryResult(content);
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
                // The failure order is tip, then stop loading, then "-1", the same as in
                // GetDeliveryList.
                mView.returnUpdateOrderDeliveryResult("-1");
            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    public void onStart() {
        // No subscriptions are registered here; onStart only runs the base behaviour.
        super.onStart();
    }

}
