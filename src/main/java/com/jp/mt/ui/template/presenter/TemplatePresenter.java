/*
 * Serves a template screen: it loads a product's share templates, loads one template's content,
 * and logs saves and shares. Each call builds its own request with the key and the user id and
 * reports to mView from the callback. Two contract methods have empty bodies. Only
 * getTemplateRequest parses the reply itself; the other two calls pass the raw body on.
 */
package com.jp.mt.ui.template.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.contract.TemplateContract;

/**
 * The share templates of a product, one template's content, and the share log.
 */
public class TemplatePresenter extends TemplateContract.Presenter {

    /**
     * No view requests product info through this presenter.
     */
    @Override
    public void getProductInfoRequest(Context context, int shop_id, int product_id, String lockey) {
    }

    /**
     * The template list of a product goes to the view unparsed.
     */
    @Override
    public void GetTemplateByGoodsId(Context context, int goodsId, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("goods_id", "" + goodsId);
        params.put("userId", "" + userId);
        client.request(context, "GetTemplateByGoodsId", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // Loading stops before the handover, so it ends even if the view throws.
                mView.stopLoading();
                try {
                    // Exceptions thrown by the view while it reads the list are swallowed without
                    // an error tip.
                    mView.returnTemplateList(content);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only a network failure shows an error tip for this call.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }

    /**
     * One template's content, read as a BaseResult of ProductCard (TempletResult repeats BaseResult's
     * data field, which Gson refuses). A reply without data gives the view null.
     */
    @Override
    public void getTemplateRequest(Context context, int templateId, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("templateId", "" + templateId);
        params.put("userId", "" + userId);
        client.request(context, "GetTemplate", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                mView.stopLoading();
                try {
                    // The TypeToken keeps the generic type, so getData comes back as a ProductCard
                    // and not as a plain map.
                    BaseResult<ProductCard> result = JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductCard>>() {
                    }.getType());
                    // A body that fails to parse lands in the catch and shows the error tip
                    // instead of calling returnTemplateData.
                    mView.returnTemplateData(result == null ? null : result.getData());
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
     * No view submits a single order through this presenter.
     */
    @Override
    public void SubmitOrderSingle(Context mContext, int product_id, int location_id, String buyer_name, String buyer_mobile,
                                  String province, String city, String district, String address, String post_code,
                                  String payer_name, float payable_price, float settle_price,
                                  int payment_type, String payment_no) {
    }

    /**
     * Records one save or share of a template. The raw reply goes to the view.
     */
    @Override
    public void submitShareLogs(Context context, int userId, String title, int goodsId, int templateId,
                                int brandId, int shareType, int shareMode) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        // title is put as given; the ids are turned into strings by concatenation.
        params.put("title", title);
        params.put("goods_id", "" + goodsId);
        params.put("templateId", "" + templateId);
        params.put("brand_id", "" + brandId);
        params.put("shareType", "" + shareType);
        params.put("shareMode", "" + shareMode);
        client.request(context, "SubmitShareLogs", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    // Exceptions from the view are swallowed, and a failed request gets no
                    // callback, so logging a share never shows an error to the user.
                    mView.returnSubmitShareLogsResult(content);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }
        });
    }
}
