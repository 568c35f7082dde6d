/*
 * Loads pages of the user's followed products and sends follow or unfollow requests, reporting
 * both results to the view. A page reply is parsed into ProductListResult and passed on as the
 * list, the row count and the image URL root. A reply that parses but is unusable becomes an empty
 * page, not an error. onStart also subscribes to newsListToTopAction, so the view scrolls to the
 * top when that event is posted.
 */
package com.jp.mt.ui.template.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.contract.TemplateFavoriteListContract;

import rx.functions.Action1;

/**
 * One page of the followed products, and follow/unfollow through "SubmitFavorite" with the same
 * parameters SearchResultPresenter sends.
 */
public class TemplateFavoriteListPresenter extends TemplateFavoriteListContract.Presenter {

    /**
     * pageSize, order and keywords are not sent.
     */
    @Override
    public void getTemplateListDataRequest(Context context, int pageIndex, int userId, int index, int pageSize, String order, String keywords) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // pageIndex, userId and index go as strings, passed through as given.
        params.put("pageIndex", "" + pageIndex);
        params.put("userId", "" + userId);
        params.put("index", "" + index);
        client.request(context, "GetFavoriteList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int flag) {
                // Loading stops before parsing, so it ends whether or not the reply parses.
                mView.stopLoading();
                try {
                    BaseResult result = JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductListResult>>() {
                    }.getType());
                    ProductListResult page = (ProductListResult) result.getData();
                    // Any code of 1 or more with data counts as success. For example, code 0, or
                    // code 1 without data, both give the view null, 0 and "" so it can show an
                    // empty list.
                    if (result.getResultCode() >= 1 && page != null) {
                        mView.returnTemplateListData(page.getList(), page.getRowCount(), page.getImgUrlRoot());
                    } else {
                        mView.returnTemplateListData(null, 0, "");
                    }
                } catch (Exception e) {
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }

    /**
     * The view gets the result code as a string with the position and state it sent.
     */
    @Override
    public void SubmitFavorite(Context context, int userId, final int position, final int state, int source, int favoriteId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("type", state + "");
        params.put("favorite_type", source + "");
        params.put("favorite_id", favoriteId + "");
        params.put("user_id", userId + "");
        // Sent with post, while the list call uses request.
        client.post(context, "SubmitFavorite", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int flag) {
                try {
                    BaseResult response = JsonUtils.fromJson(content, BaseResult.class);
                    // Position and state are echoed back so the view can match the reply to the
                    // item it changed.
                    mView.returnSubmitFavoriteResult(response.getResultCode() + "", position, state);
                } catch (Exception e) {
                }
            }

            // Network failures and parse errors are both dropped, so the view gets no callback at
            // all when the request fails.
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on(AppConstants.newsListToTopAction, new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.scrolltoTop();
            }
        });
    }
}
