/*
 * Posts the user id, page index and brand id as "GetBrandGoodsList" through the shared HttpClient;
 * on 2xx the view gets the raw body, otherwise an error tip.
 */
package com.jp.mt.ui.brand.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.brand.contract.BrandContract;

/**
 * One page of a brand's products. The body goes to the view unparsed.
 */
public class BrandPresenter extends BrandContract.Presenter {

    @Override
    public void getDataRequest(Context context, int userId, int pageIndex, String brandId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("pageIndex", "" + pageIndex);
        params.put("brand_id", brandId);
        client.request(context, "GetBrandGoodsList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // Loading stops first, so it ends whatever returnData does.
                mView.stopLoading();
                try {
                    // Any exception thrown while the view handles the body is caught and dropped,
                    // so no error tip is shown for it.
                    mView.returnData(content);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Transport errors and non-2xx statuses get the same tip.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }
}
