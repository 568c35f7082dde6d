/*
 * Loads product details for the goods screen. It shows a loading indicator, sends a GetProductInfo
 * request with the product and user ids, and hands the raw response text to the view. If the
 * request fails, or the view fails while handling the response, the view shows an error tip.
 */
package com.jp.mt.ui.goods.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.goods.contract.ProductContract;

public class ProductPresenter extends ProductContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getProductInfo(Context context , int productId , int userId) {
        mView.showLoading("加载中...");

        //请求商品详情
        HttpClient client = HttpClient.getInstance(context);
        com.jp.mt.http.RequestParams params = new com.jp.mt.http.RequestParams();
        params.put("key", "YOUR_API_KEY");
        // Ids go out as decimal strings, so 42 becomes "42".
        params.put("goods_id", productId + "");
        params.put("userId", userId + "");
        client.request(context, "GetProductInfo", params, new HttpResponseHandler(0) {
            public void onSuccess(int statusCode, String content, int requestCode) {

                // Loading stops before delivery so the indicator closes even if returnProductInfo
                // throws. That exception shows an error tip.
                mView.stopLoading();

                try {

                    // The view gets the unparsed JSON and parses it itself, so any parse error
                    // surfaces here as an exception.
                    mView.returnProductInfo(content);
                } catch (Exception e) {
                    mView.showErrorTip("数据加载错误！");
                }

                mView.stopLoading();
            }

            @Override
            public void onStart() {

            }

            public void onFinish() {

            }

            // On a network or server failure the view gets the error tip and the indicator is
            // closed.
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }

}
