/*
 * Fetches one page of the user's team list with GetMyTeamList and hands the raw response text to
 * the view, stopping loading on both success and failure.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.ui.me.contract.TeamContract;

public class TeamPresenter extends TeamContract.Presenter{

    /**
     * 加载数据
     * @param context
     */
    @Override
    public void getDataRequest(Context context, int pageIndex, int pageSize, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        // userId and pageIndex are sent as strings with the key.
        params.put("pageIndex", "" + pageIndex);
        apiClient.request(context, "GetMyTeamList", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Loading stops before the body is passed on, so a view exception, which is
                // swallowed, cannot leave loading running.
                mView.stopLoading();
                try {
                    mView.returnData(content);
                } catch (Exception e) {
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
        // Only the base onStart runs; no events are subscribed.
        super.onStart();
    }
}
