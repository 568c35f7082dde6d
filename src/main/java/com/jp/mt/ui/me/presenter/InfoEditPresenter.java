/*
 * Serves the profile-edit screen: it loads the user's info, saves one edited value, pays an order
 * by wallet, and asks the view to reload user info when a user-info-change event arrives. Each
 * call sends string parameters through HttpClient and reports back to the inherited mView in the
 * handler's callbacks. Save and pay report outcomes as code strings, with "-1" on failure, rather
 * than error tips, while the info load uses tips and loading state.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.InfoEditContract;

import rx.functions.Action1;

public class InfoEditPresenter extends InfoEditContract.Presenter{

    /**
     * 获取获取信息
     * @param context
     * @param userId
     */
    @Override
    public void getUserInfoRequest(Context context, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // Unlike AddressPresenter and UserPresenter, the id goes as userId, and the body is read
        // as a BaseResult wrapper, not a bare UserInfo.
        params.put("userId", "" + userId);
        apiClient.request(context, "GetUserInfo", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Success leaves loading running unless parsing or the view throws; only the catch
                // branch stops it.
                try {
                    // The TypeToken keeps the UserInfo type argument, so Gson builds the nested
                    // data as a UserInfo instead of a generic map.
                    BaseResult<UserInfo> obj = JsonUtils.fromJson(content, new TypeToken<BaseResult<UserInfo>>() {
                    }.getType());

                    // A null parse result throws here; the view then gets an error tip and
                    // loading stops.
                    mView.returnUserInfo(obj.getData());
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
    public void updateUserInfo(Context context, int userId, int type, String content) {
        // type and content are sent as strings; a null content becomes the text "null".
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("type", "" + type);
        params.put("content", "" + content);
        apiClient.request(context, "UpdateUserinfo", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Failure reports code -1 with the save-failed message; this method never shows a
                // tip or stops loading.
                mView.returnUpdateUserInfo("-1", "保存失败");
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {

                // Inside this callback, content is the response body, which shadows the method's
                // content parameter; a parse or view exception is swallowed and the view gets no
                // answer.
                try {
                    BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                    if (result != null) {
                        // The result code is turned into a string, e.g. a code of 1 arrives as
                        // "1"; a null result is reported as -1.
                        mView.returnUpdateUserInfo("" + result.getResultCode(), result.getResultDesc());
                    } else {
                        mView.returnUpdateUserInfo("-1", "保存失败");
                    }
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

    /**
     * 支付
     * @param context
     * @param orderNo
     * @param userId
     */
    @Override
    public void pay(Context context, String orderNo, int userId) {
        // This request uses the inherited mContext for both the client and the call, not the
        // context argument.
        HttpClient apiClient = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("orderNo", "" + orderNo);
        params.put("userId", "" + userId);
        apiClient.request(mContext, "PayByWallet", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Failure sends the string -1 through the same callback that carries the raw body
                // on success, so the view has to tell the two apart.
                mView.returnPayResult("-1");
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // The body is passed unparsed; no result code is checked here.
                mView.returnPayResult(content);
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

        // Each event for userInfoChangeAction asks the view to reload user info; the payload is
        // not read.
        mRxManage.on(AppConstants.userInfoChangeAction, new Action1<Object>() {
            @Override
            public void call(Object data) {

                mView.reloadUserInfo();
            }
        });

    }
}
