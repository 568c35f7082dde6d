/*
 * Requests one page of a home tab's product list and passes the raw reply to the view, which does
 * the parsing. onStart subscribes to two events: newsListToTopAction scrolls the view to the top
 * and mainListReloadAction makes it reload.
 */
package com.jp.mt.ui.template.presenter;

import android.content.Context;

import com.jp.mt.app.AppConstants;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.template.contract.TemplateListContract;

import rx.functions.Action1;

/**
 * One page of a home tab's product list. The body (BaseResult of ProductListResult) goes to the
 * view unparsed.
 */
public class TemplateListPresenter extends TemplateListContract.Presenter {

    @Override
    public void getTemplateListDataRequest(Context context, int pageIndex, int userId, int index) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("pageIndex", "" + pageIndex);
        params.put("userId", "" + userId);
        params.put("index", "" + index);
        client.request(context, "GetTemplateList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // Loading stops before the view handles the body.
                mView.stopLoading();
                try {
                    // An exception thrown while the view handles the body is swallowed, so a bad
                    // body shows no error tip.
                    mView.returnTemplateListData(content);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only a network failure reaches the error tip for this request.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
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
        mRxManage.on(AppConstants.mainListReloadAction, new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.reload();
            }
        });
    }
}
