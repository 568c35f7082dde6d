/*
 * Fetches a user's unread message count over HTTP POST and passes the reply to the view as a
 * string. Both callbacks end with loading stopped and the view holding some count value; the empty
 * string is what the view gets when the reply can't be handled or the request fails.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.main.contract.NewsMainContract;

public class NewsMainPresenter extends NewsMainContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getMessageCount(Context context, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        client.post(context, "GetMessageCount", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                try {
                    mView.returnMessageCount(content);
                } catch (Exception e) {
                    // If the view throws while handling the reply, it is called again with an
                    // empty string, so that handler must accept "".
                    mView.returnMessageCount("");
                }
                // Runs after either the normal call or the fallback call.
                mView.stopLoading();
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
                // Failure also sends an empty count after the tip, the same value the success
                // fallback uses.
                mView.returnMessageCount("");
            }
        });
    }
}
