/*
 * Sends the goods screen's two HTTP POST requests through the shared HttpClient and relays what
 * comes back to mView. Each call fills a RequestParams with the key and user fields, posts it
 * under an endpoint name, and handles the reply in an anonymous HttpResponseHandler whose
 * onSuccess and onFailure both call stopLoading before passing data or an error tip to the view.
 * The product list reply is parsed here into ProductCard items, while the index-top reply reaches
 * the view as the raw response string.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.contract.GoodsContract;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;

import java.util.List;

public class GoodsPresenter extends GoodsContract.Presenter {

    @Override
    public void getTemplateListDataRequest(Context context, int pageIndex, int channelSelected, int pageSize, int showType,String intent) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("pageIndex", pageIndex + "");
        // The channelSelected argument is what the server receives as userId.
        params.put("userId", channelSelected + "");
        client.post(context, "GetIndexLastGoods", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                try {
                    // Loading stops before parsing, so the indicator clears even when parsing or
                    // the view callback below throws.
                    mView.stopLoading();
                    // The Gson TypeToken carries the full generic type
                    // BaseResult<ProductListResult>, so the data field can be built as a
                    // ProductListResult; the two casts below depend on that.
                    BaseResult response = (BaseResult) JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductListResult>>() {
                    }.getType());
                    if (response != null) {
                        List<ProductCard> lastGoodsList;
                        lastGoodsList = ((ProductListResult) response.getData()).getList();
                        // The row count from the same result is sent along with the list, with an
                        // empty string as the third argument.
                        mView.returnTemplateListData(lastGoodsList, ((ProductListResult) response.getData()).getRowCount(), "");
                    } else {
                        // A null parse result reaches the view as a null list and a row count of
                        // 0, not as an error tip.
                        mView.returnTemplateListData(null, 0, "");
                    }
                } catch (Exception e) {
                    // Any exception from the try block ends up here and is shown as its own
                    // message, including one from a null getData() or one thrown by the view.
                    mView.showErrorTip(e.getMessage());
                }
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                // A transport failure clears loading and shows the fixed error text; the view's
                // list callback is not called on this path.
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void GetIndexTop(Context context, int userId) {
        // Requests the index top block for userId and passes the raw reply string to the view,
        // leaving all parsing to it.
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        client.post(context, "GetIndexTop", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                // Exceptions from the view are swallowed. Like the failure path, success calls
                // stopLoading.
                try {
                    mView.stopLoading();
                    mView.returnIndexTopData(content);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });


    }
}
