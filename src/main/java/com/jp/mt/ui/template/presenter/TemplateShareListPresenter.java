/*
 * Requests one page of the products the user has shared, filtered by type, and gives the view the
 * list, the row count and the image URL root. onStart subscribes to newsListToTopAction to scroll
 * to the top and to shareListReloadAction to reload the list.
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
import com.jp.mt.ui.template.contract.TemplateShareListContract;

import rx.functions.Action1;

/**
 * One page of the products the user has shared. Reloads when a share is logged
 * (shareListReloadAction).
 */
public class TemplateShareListPresenter extends TemplateShareListContract.Presenter {

    @Override
    public void getTemplateListDataRequest(Context context, int type, int pageIndex, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("type", "" + type);
        params.put("pageIndex", "" + pageIndex);
        params.put("userId", "" + userId);
        client.request(context, "GetShareList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int flag) {
                // Loading stops before parsing, so every reply ends it, good or bad.
                mView.stopLoading();
                try {
                    BaseResult result = JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductListResult>>() {
                    }.getType());
                    ProductListResult page = (ProductListResult) result.getData();
                    // A code of 1 or more with data gives the page. Otherwise the view gets null,
                    // 0 and "" and can show an empty list.
                    if (result.getResultCode() >= 1 && page != null) {
                        mView.returnTemplateListData(page.getList(), page.getRowCount(), page.getImgUrlRoot());
                    } else {
                        mView.returnTemplateListData(null, 0, "");
                    }
                } catch (Exception e) {
                    // A body that fails to parse shows the error tip instead of an empty page.
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                // The error tip is shown before loading stops, which is the reverse of the success
                // path's order.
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
        mRxManage.on(AppConstants.shareListReloadAction, new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.reload();
            }
        });
    }
}
