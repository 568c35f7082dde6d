/*
 * Runs the address screen's server calls: listing addresses, fetching user info, deleting, setting
 * the default, adding and updating an address. Each method builds a fresh RequestParams with the
 * key plus its own fields as strings and sends it through HttpClient under a named action. An
 * anonymous HttpResponseHandler receives the outcome and reports to the inherited mView. Every
 * onFailure here shows the same error tip and then stops loading. onStart also registers with
 * mRxManage, so a reload-address-list event makes the view reload.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.AddressContract;

import rx.functions.Action1;

public class AddressPresenter extends AddressContract.Presenter{

    /**
     * 查询地址列表
     * @param context
     * @param userId
     * @param pageIndex
     * @param keyword
     */
    @Override
    public void getAddressList(Context context, int userId, int pageIndex, String keyword) {
        // The params object is local, so each request carries only the fields put below.
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // String concatenation turns the int ids into text; for keyword, a null value becomes the
        // text "null" rather than being left out.
        params.put("userId", "" + userId);
        params.put("pageIndex", "" + pageIndex);
        params.put("keyword", "" + keyword);
        // The handler passed here receives the outcome; every view update for this request happens
        // in its callbacks, not in this method.
        apiClient.request(context, "GetUserAddressSearchList", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Network or HTTP failure: the tip is shown first, then loading is stopped.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Loading stops before the body is handed on, so it has already stopped if the
                // view throws below.
                mView.stopLoading();
                try {
                    // The raw response text goes to the view unparsed; any exception the view
                    // throws is swallowed with no tip.
                    mView.returnAddressList((String)content);
                } catch (Exception e) {
                }
            }

            // onFinish and onStart stay empty; loading state is handled only in onFailure and
            // onSuccess.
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
        // This request sends the id as user_id, while InfoEditPresenter sends userId for the same
        // GetUserInfo action.
        params.put("user_id", "" + userId);
        apiClient.request(context,"GetUserInfo",params,new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Unlike the other callbacks in this class, success does not stop loading; the
                // body is parsed as a UserInfo at its top level, and a parse or view exception is
                // only printed.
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

    /**
     * 删除地址
     * @param context
     * @param addressId
     * @param userId
     */
    @Override
    public void deleteAddress(Context context, String addressId, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // addressId is already a String, so the concatenation only changes a null into the text
        // "null".
        params.put("addressId", "" + addressId);
        params.put("userId", "" + userId);
        apiClient.request(context, "DelAddress", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Loading stops first; a parse failure or an exception from returnDeleteAddress
                // then shows the error tip after loading has ended.
                mView.stopLoading();
                try {
                    // Whatever fromJson returns is passed to the view with no null check.
                    BaseResult baseResult = JsonUtils.fromJson(content, BaseResult.class);
                    mView.returnDeleteAddress(baseResult);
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
     * 设置默认地址
     * @param context
     * @param addressId
     * @param userId
     */
    @Override
    public void setDefaultAddress(Context context, String addressId, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // Same field layout and flow as deleteAddress, only under the SetDefaultAddress action.
        params.put("addressId", "" + addressId);
        params.put("userId", "" + userId);
        apiClient.request(context, "SetDefaultAddress", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Loading stops before parsing, so the catch branch only adds the error tip.
                mView.stopLoading();
                try {
                    BaseResult baseResult = JsonUtils.fromJson(content, BaseResult.class);
                    // The parsed BaseResult goes to the view unchecked; the view reads its code
                    // and message.
                    mView.returnSetDefaultAddress(baseResult);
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
     * 添加新地址
     * @param context
     * @param userAddressInfo
     * @param userId
     */
    @Override
    public void addAddress(Context context, String userAddressInfo, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // userAddressInfo is sent as one string field; this method neither builds nor checks its
        // contents.
        params.put("userAddressInfo", "" + userAddressInfo);
        params.put("userId", "" + userId);
        apiClient.request(context, "AddUserAddress", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Same order as the other write calls: stop loading, parse, then report the
                // BaseResult or show the tip.
                mView.stopLoading();
                try {
                    BaseResult baseResult = JsonUtils.fromJson(content, BaseResult.class);
                    mView.returnAddAddress(baseResult);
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
     * 更新地址
     * @param context
     * @param userAddressInfo
     * @param userId
     */
    @Override
    public void updateAddress(Context context, String userAddressInfo, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // Same fields as addAddress; only the action name and the view callback differ.
        params.put("userAddressInfo", "" + userAddressInfo);
        params.put("userId", "" + userId);
        apiClient.request(context, "UpdateUserAddress", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Loading stops before parsing; a parse or view exception shows the error tip
                // afterwards.
                mView.stopLoading();
                try {
                    BaseResult baseResult = JsonUtils.fromJson(content, BaseResult.class);
                    mView.returnUpdateAddress(baseResult);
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

    @Override
    public void onStart() {
        // The base onStart runs first, then the subscription is added.
        super.onStart();

        // Each event delivered for reloadAddressListAction calls mView.reload(); the event payload
        // is not read.
        mRxManage.on(AppConstants.reloadAddressListAction, new Action1<Object>() {
            @Override
            public void call(Object data) {

                mView.reload();
            }
        });

    }
}
