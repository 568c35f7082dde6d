/*
 * Loads the current user's info and submits a join-team request for a member. Both send string
 * params through HttpClient and answer the inherited mView. User info is parsed as a top-level
 * UserInfo, and the join result reaches the view as a code string and message, with -1 on each
 * failure path.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.UserContract;

public class UserPresenter extends UserContract.Presenter {

    @Override
    public void getUserInfoRequest(Context context, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("user_id", "" + userId);
        // The action name here is getUserInfo with a lower-case g, while AddressPresenter and
        // InfoEditPresenter call GetUserInfo.
        apiClient.request(context,"getUserInfo",params,new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Success does not stop loading, and a parse or view exception is only printed.
                try {
                    UserInfo obj = JsonUtils.fromJson(content, UserInfo.class);
                    mView.returnUserInfo(obj);
                } catch (Exception e) {
                    e.printStackTrace();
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
    public void joinTeam(Context context, int type, int userId, int memberId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // user_id, type and member_id are sent as strings, e.g. type 1 and memberId 42 go as "1"
        // and "42".
        params.put("user_id", "" + userId);
        params.put("type", "" + type);
        params.put("member_id", "" + memberId);
        apiClient.request(context, "JoinTeam", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Network failure, a null parse result and any exception all report -1 with the
                // same message; this method shows no tip and stops no loading.
                mView.returnJoinTeamResult("-1", "数据提交错误！");
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                try {
                    BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                    if (result != null) {
                        // The result code is stringified, so the view compares text, e.g. "1", not
                        // a number.
                        mView.returnJoinTeamResult("" + result.getResultCode(), result.getResultDesc());
                    } else {
                        mView.returnJoinTeamResult("-1", "数据提交错误！");
                    }
                } catch (Exception e) {
                    mView.returnJoinTeamResult("-1", "数据提交错误！");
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
