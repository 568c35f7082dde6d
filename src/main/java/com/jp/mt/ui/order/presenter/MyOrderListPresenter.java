/*
 * Presenter for the other order list page and for order edits. getDataRequest fetches a page of
 * orders through GetBrandOrderList and reports them to the view, with an error tip on any failure.
 * UpdateOrderStatusOrInfo sends an order number, edit type and user to the server and reports back
 * only a result code as a string, with "-1" meaning no usable reply. onStart subscribes to the
 * reload-order-list event and forwards its payload to the view's reload.
 */
package com.jp.mt.ui.order.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;

import rx.functions.Action1;

import java.util.ArrayList;

/**
 * @description 我的订单 Presenter逻辑
 */

public class MyOrderListPresenter extends OrderListContract.Presenter {

    @Override
    public void UpdateOrderStatusOrInfo(Context context, int userId, String orderNo, String editType){
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_SERVICE_KEY");
        params.put("orderNo", orderNo);  // 订单序列号
        params.put("editType", editType);  // 编辑状态
        params.put("userId", "" + userId );  // user_id
        // A successful parse, a null parse, a parse exception and a network failure each report a
        // code and stop loading, so the view gets an answer on every path.
        client.request(context, "UpdateOrderStatusOrInfo", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                    if (null == result) {
                        mView.returnUpdateOrderStatusOrInfo("-1");
                    } else {
                        // The int code becomes text by concatenation, e.g. code 1 becomes "1",
                        // kept apart from the "-1" sent on failure.
                        mView.returnUpdateOrderStatusOrInfo(result.getResultCode() + "");
                    }
                } catch (Exception e) {
                    mView.returnUpdateOrderStatusOrInfo("-1");
                }
                // Here loading ends after the result is delivered, while onFailure ends it first.
                mView.stopLoading();
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable error) {
                mView.stopLoading();
                mView.returnUpdateOrderStatusOrInfo("-1");
            }

            @Override
            public void onFinish() {
            }
        });
    }
    @Override
    public void getDataRequest(Context context, int pageIndex, int userId, String status, String roleTypeFlag, String url){
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_SERVICE_KEY");
        params.put("userId", "" + userId );
        params.put("pageIndex", "" + pageIndex);
        params.put("status", status);
        // The parameters match MyMtOrderListPresenter's list request; only the server method name
        // differs.
        client.request(context, "GetBrandOrderList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // Unlike the update call, loading stops before parsing, so the view has left its
                // loading state when data or the tip arrives.
                mView.stopLoading();
                try {
                    BaseResult result = JsonUtils.fromJson(content, new TypeToken<BaseResult<CommonList<MyOrder>>>() {
                    }.getType());
                    // A null or unparsable result gets the error tip instead of data.
                    if (null != result) {
                        int totalCount = ((CommonList<MyOrder>)result.getData()).getRowCount(); //总条数
                        ArrayList<MyOrder> list = ((CommonList<MyOrder>)result.getData()).getList();
                        mView.returnData(list, totalCount, "");
                    } else {
                        mView.showErrorTip("数据加载错误！");
                    }
                } catch (Exception e) {
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();

            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //重新加载数据
        mRxManage.on(AppConstants.reloadOrderListAction, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.reload(obj);
            }
        });
    }
}
