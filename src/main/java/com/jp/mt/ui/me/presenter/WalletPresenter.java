/*
 * Loads the wallet's paged money-log list and the user's info, and reloads user info when a
 * user-info-change event arrives. The log request parses a MoneyLogResult and passes its list and
 * row count to the view. User info is read from the top level of the body. Failures show an error
 * tip, and the handler's onFailure also stops loading.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.me.bean.MoneyLogResult;
import com.jp.mt.ui.me.contract.WalletContract;

import rx.functions.Action1;

import java.util.List;

public class WalletPresenter extends WalletContract.Presenter{

    /**
     * 加载数据
     * @param context
     * @param page
     * @param pageSize
     * @param userId
     */
    @Override
    public void getDataRequest(Context context, int page, int pageSize, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        // Unlike the other list requests, this one sends page and pageSize rather than pageIndex.
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        apiClient.request(context, "GetMoneyLogsList", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Loading stops before parsing, so the null and exception branches below only add
                // an error tip.
                mView.stopLoading();
                try {
                    MoneyLogResult result = JsonUtils.fromJson(content, MoneyLogResult.class);
                    // A null result gets the error tip instead of data.
                    if (result != null) {
                        // A missing rowCount counts as 0; text such as "25" becomes 25, and
                        // non-numeric text throws NumberFormatException, which the catch turns
                        // into the error tip.
                        int rowCount = result.getRowCount() != null ? Integer.parseInt(result.getRowCount()) : 0;
                        List<MoneyLog> list = result.getList();

                        // The list and its count reach the view together in one call.
                        mView.returnData(list, rowCount);
                    } else {
                        mView.showErrorTip("数据加载错误！");
                    }

                } catch (Exception e) {
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取用户信息
     * @param context
     * @param userId
     */
    @Override
    public void getUserInfoRequest(Context context, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // Sent as user_id to the lower-case getUserInfo action, matching UserPresenter.
        params.put("user_id", "" + userId);
        apiClient.request(context,"getUserInfo",params,new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Only onFailure and an exception stop loading. UserInfo is read from the top level
                // of the body.
                try {
                    UserInfo obj = JsonUtils.fromJson(content, UserInfo.class);
                    mView.returnUserInfo(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showErrorTip("数据加载错误！");
                    mView.stopLoading();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onStart() {
        // The base onStart runs before the subscription is added.
        super.onStart();

        // 用户信息变化后更新界面
        mRxManage.on(AppConstants.userInfoChangeAction, new Action1<Object>() {
            @Override
            public void call(Object data) {

                mView.reloadUserInfo();
            }
        });

    }
}
