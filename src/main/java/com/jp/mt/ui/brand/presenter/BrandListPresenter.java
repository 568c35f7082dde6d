/*
 * Posts the user id and page index as "GetBrandList" through the shared HttpClient and parses the
 * body as a BrandListResult; the view receives the list with its row count and image root, or an
 * error tip.
 */
package com.jp.mt.ui.brand.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.brand.bean.BrandListResult;
import com.jp.mt.ui.brand.contract.BrandListContract;

/**
 * One page of the brand list, read from a BrandListResult (list, rowCount and imgUrlRoot at the
 * top level of the body).
 */
public class BrandListPresenter extends BrandListContract.Presenter {

    @Override
    public void getDataRequest(Context context, int pageIndex, int pageSize, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("pageIndex", "" + pageIndex);
        client.request(context, "GetBrandList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // Loading stops before parsing, so the spinner ends even when the body cannot be
                // parsed.
                mView.stopLoading();
                try {
                    BrandListResult result = JsonUtils.fromJson(content, BrandListResult.class);
                    mView.returnData(result.getList(), result.getRowCount(), result.getImgUrlRoot());
                } catch (Exception e) {
                    // Any exception from parsing or from the view's returnData ends here with the
                    // same tip as a failed request.
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Covers transport errors and non-2xx statuses alike.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }
}
