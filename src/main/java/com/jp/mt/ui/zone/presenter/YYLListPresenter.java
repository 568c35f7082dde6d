/*
 * Requests one page of the user's lucky-draw activities from GetActivityList and hands the outcome
 * to the view. The reply is parsed into a paged list. A usable page goes to returnData with its
 * list, row count and image root, and any other parsed or unparseable reply sends returnData a
 * null list. A transport failure shows an error tip instead and does not call returnData.
 */
package com.jp.mt.ui.zone.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.goods.bean.YYLInfo;
import com.jp.mt.ui.zone.contract.YYLListContract;

/**
 * One page of the user's lucky-draw activities (BaseResult&lt;CommonList&lt;YYLInfo&gt;&gt;).
 */
public class YYLListPresenter extends YYLListContract.Presenter {

    @Override
    public void getDataRequest(Context context, int pageIndex, int pageSize, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        // Every value is sent as a string, so the page index and size reach the server exactly as
        // the caller numbers them.
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        client.request(context, "GetActivityList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // Loading stops before parsing, so the spinner ends even when the body cannot be
                // read.
                mView.stopLoading();
                try {
                    BaseResult result = JsonUtils.fromJson(content, new TypeToken<BaseResult<CommonList<YYLInfo>>>() {
                    }.getType());
                    CommonList<YYLInfo> page = (CommonList<YYLInfo>) result.getData();
                    // Without a page (e.g. a result code below 1) the view gets a null list, which
                    // ends its refresh and shows the empty tip.
                    if (result.getResultCode() >= 1 && page != null) {
                        mView.returnData(page.getList(), page.getRowCount(), page.getImgUrlRoot());
                    } else {
                        mView.returnData(null, 0, "");
                    }
                } catch (Exception e) {
                    // Malformed JSON, or data of another shape that fails the cast, lands here and
                    // is treated like an empty page.
                    mView.returnData(null, 0, "");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }
}
