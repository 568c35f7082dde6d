/*
 * Backs the search result screen: a keyword product search, favorite submission, and two event
 * listeners registered in onStart. Both requests post through the shared HttpClient. The search
 * reply goes to the view as a raw string, while the favorite reply is parsed into a BaseResult and
 * only its result code goes back, together with the list position and type the caller supplied.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppConstants;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.contract.SearchResultContract;

import rx.functions.Action1;

public class SearchResultPresenter extends SearchResultContract.Presenter {


    @Override
    public void SubmitFavorite(Context context, int userId, final int favoriteId, int favoriteType, final int type, final int position) {

        // type and position are final because the anonymous handler captures them and echoes them
        // to the view, letting it update the row the request was made for.
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("type", type + "");
        params.put("favorite_type", favoriteType + "");
        params.put("favorite_id", favoriteId + "");
        // This request uses snake_case field names, unlike the camelCase userId sent by the search
        // request.
        params.put("user_id", userId + "");
        client.post(context, "SubmitFavorite", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                try {
                    // A null parse result makes getResultCode throw, and the catch turns that into
                    // the fixed error tip.
                    BaseResult response = JsonUtils.fromJson(content, BaseResult.class);
                    // The int result code is concatenated into a String, so a code of 1 arrives as
                    // "1".
                    mView.returnSubmitFavoriteResult(response.getResultCode() + "",position,type);
                } catch (Exception e) {
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {

            }
        });
    }

    @Override
    public void getTemplateListDataRequest(Context context, int pageIndex, int channelSelected, String beginTime) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("pageIndex", pageIndex + "");
        // channelSelected is sent as userId, and beginTime is sent as the search keyword.
        params.put("userId", channelSelected + "");
        params.put("keyword", beginTime);
        client.post(context, "SearchProduct", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                // Stopping before the try means loading clears even when the view throws on the
                // reply, which is then ignored.
                mView.stopLoading();
                try {
                    mView.returnTemplateListData(content);

                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // newsListToTopAction scrolls the list to the top and mainListReloadAction reloads it;
        // both listeners ignore the event payload.
        mRxManage.on(AppConstants.newsListToTopAction, new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.scrolltoTop();
            }
        });

        mRxManage.on(AppConstants.mainListReloadAction, new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.reload();
            }
        });
    }
}
