/*
 * Loads a page of the show feed over HTTP POST and passes the raw reply to the view. The beginTime
 * argument picks between two endpoints. Both callbacks stop loading, and both a transport failure
 * and an exception from the view end in the fixed error tip.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.main.contract.ShowContract;

public class ShowPresenter extends ShowContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void GetShowList(Context context, int pageIndex, int channelSelected, int beginTime) {

        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("pageIndex", pageIndex + "");
        // channelSelected is what the server receives as userId.
        params.put("userId", channelSelected + "");
        // A beginTime of 1 posts to GetMyShowList; any other value, such as 0 or 2, posts to
        // GetShowList.
        client.post(context, beginTime==1? "GetMyShowList": "GetShowList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                // Loading stops before the view call, so it clears even when returnShowListData
                // throws.
                mView.stopLoading();
                try {

                    mView.returnShowListData(content);
                } catch (Exception e) {
                    mView.showErrorTip("数据加载错误！");
                }

            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }
}
