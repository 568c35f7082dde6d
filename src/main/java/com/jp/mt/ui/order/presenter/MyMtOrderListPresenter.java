/*
 * Presenter for one order list page. getDataRequest posts a GetSellerOrderList request with the
 * user, page and status, parses the JSON reply into a page of MyOrder items plus a total row
 * count, and hands both to the view, or shows an error tip. onStart also subscribes to the to-top
 * event so the view scrolls back up.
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

public class MyMtOrderListPresenter extends OrderListContract.Presenter {

    @Override
    public void UpdateOrderStatusOrInfo(Context context, int userId, String orderNo, String editType){

    }
    @Override
    public void getDataRequest(Context context, int pageIndex, int userId, String status, String roleTypeFlag, String url){
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_SERVICE_KEY");
        // Numbers go out as strings, e.g. userId 15 and pageIndex 2 become "15" and "2"; status is
        // sent as given.
        params.put("userId", "" + userId );
        params.put("pageIndex", "" + pageIndex);
        params.put("status", status);

        client.request(context, "GetSellerOrderList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                mView.stopLoading();
                try {
                    // The TypeToken keeps the nested generic type, so Gson builds a
                    // CommonList<MyOrder> inside BaseResult; the casts below rely on that.
                    BaseResult result = JsonUtils.fromJson(content, new TypeToken<BaseResult<CommonList<MyOrder>>>() {
                    }.getType());
                    // If parsing yields null or throws, the view gets an error tip instead of
                    // data; the loading state ends as well.
                    if (null != result) {
                        // A result whose data is null makes getRowCount throw, and the catch turns
                        // that into the same error tip.
                        int totalCount = ((CommonList<MyOrder>)result.getData()).getRowCount(); //总条数
                        ArrayList<MyOrder> list = ((CommonList<MyOrder>)result.getData()).getList();
                        mView.returnData(list, totalCount, "");
                    } else {
                        mView.showErrorTip("数据加载错误！");
                    }
                } catch (Exception e) {
                    mView.showErrorTip("数据加载错误！");
                }

                System.out.println("==========ok");
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable error) {
                // A network failure shows the tip first and then ends loading; no data reaches the
                // view.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
                System.out.println("==========error");
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 回到顶部
        mRxManage.on(AppConstants.newsListToTopAction, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
    }
}
