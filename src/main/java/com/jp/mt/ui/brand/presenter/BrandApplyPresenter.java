/*
 * Each method builds a form with the key and the user id, then posts it through the shared
 * HttpClient. GetBrandInfo hands the raw body to the view, while both applications go through
 * submitApply, which parses a BaseResult and routes the outcome by action name.
 */
package com.jp.mt.ui.brand.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.brand.contract.BrandApplyContract;

/**
 * Brand agent requirements and the agent/supplier applications. The applications report the
 * result code as a string with the server message; a failed request reports "-1".
 */
public class BrandApplyPresenter extends BrandApplyContract.Presenter {

    /**
     * The body goes to the view unparsed; a failed request gives "-1".
     */
    @Override
    public void GetBrandInfo(Context context, int userId, String brandId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // The int is sent as its decimal text, e.g. 42 becomes "42".
        params.put("userId", "" + userId);
        params.put("brand_id", brandId);
        // Request code 0 comes back to onSuccess as type and is not read.
        client.request(context, "GetBrandInfo", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // Any 2xx body arrives here as is, including one whose result code reports an
                // error, so the view must check it.
                mView.returnBrandInfo(content);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Also used for non-2xx statuses, where the server's body is dropped.
                mView.returnBrandInfo("-1");
            }
        });
    }

    @Override
    public void SubmitFranchiserApply(Context context, int userId, String brandId, String name, String phone, String desc) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("brand_id", brandId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("desc", desc);
        submitApply(context, "SubmitFranchiserApply", params);
    }

    @Override
    public void SubmitSupplierApply(Context context, int userId, String name, String brand, String desc, String phone) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("name", name);
        params.put("brand", brand);
        params.put("desc", desc);
        params.put("phone", phone);
        // returnApplyResult routes on this exact action name; any other string sends the result to
        // the franchiser callback.
        submitApply(context, "SubmitSupplierApply", params);
    }

    /**
     * Sends one application; the result goes to the view method of that action.
     */
    private void submitApply(Context context, final String action, RequestParams params) {
        HttpClient client = HttpClient.getInstance(context);
        client.request(context, action, params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    // A result code of 1 becomes "1" with the server's text; any exception while
                    // parsing or reading the result falls to "-1" with the load-error text.
                    BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                    returnApplyResult(action, result.getResultCode() + "", result.getResultDesc());
                } catch (Exception e) {
                    returnApplyResult(action, "-1", "数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                returnApplyResult(action, "-1", "数据加载错误！");
            }
        });
    }

    private void returnApplyResult(String action, String code, String desc) {
        // Only "SubmitSupplierApply" goes to the supplier callback; every other action, including
        // "SubmitFranchiserApply", goes to the franchiser one.
        if ("SubmitSupplierApply".equals(action)) {
            mView.returnSubmitSupplierApplyResult(code, desc);
        } else {
            mView.returnSubmitFranchiserApplyResult(code, desc);
        }
    }
}
