/*
 * Requests a paged money-apply list and submits a money apply with name, card, bank, amount and
 * phone fields. Both calls send string params through HttpClient and report to the inherited
 * mView. The list goes to the view as raw text, while a submit result arrives as a code string and
 * message.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.me.contract.MoneyApplyContract;

public class MoneyApplyPresenter extends MoneyApplyContract.Presenter{

    /**
     * 加载数据
     * @param context
     */
    @Override
    public void getListRequest(Context context, int pageIndex, int pageSize, int userId) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // userId and pageIndex go as strings alongside the key.
        params.put("userId", "" + userId);
        params.put("pageIndex", "" + pageIndex);
        apiClient.request(context, "GetMoneyApplyList", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {
                // Loading stops before the raw body reaches returnListData; view exceptions are
                // swallowed.
                mView.stopLoading();
                try {
                    mView.returnListData(content);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onStart() {
        // Only the base onStart runs; no events are subscribed here.
        super.onStart();
    }

    /**
     * 提交申请
     * @param context
     * @param userId
     * @param userName
     * @param cardNo
     * @param cardBank
     * @param amounts
     * @param phone
     */
    @Override
    public void submitMoneyApply(Context context, int userId, String userName, String cardNo, String cardBank, String amounts, String phone) {
        HttpClient apiClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // This action uses snake_case keys such as user_id and card_no, unlike the list request's
        // userId; each value is concatenated, so a null string is sent as "null".
        params.put("user_id", "" + userId);
        params.put("user_name", "" + userName);
        params.put("card_no", "" + cardNo);
        params.put("card_bank", "" + cardBank);
        // amounts is passed through as the caller's string with no numeric check here.
        params.put("amounts", "" + amounts);
        params.put("phone", "" + phone);
        apiClient.request(context, "SubmitMoneyApply", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Network failure shows the tip and stops loading, unlike the success path, which
                // leaves loading as it is.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int pageIndex) {

                // The view gets the result code as a string, or -1 with the save-failed message
                // when parsing yields null.
                try {
                    BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                    if (result != null) {
                        mView.returnSubmitMoneyApply("" + result.getResultCode(), result.getResultDesc());
                    } else {
                        mView.returnSubmitMoneyApply("-1", "保存失败");
                    }
                } catch (Exception e) {
                    // A parse or view exception is only printed, leaving the view without an
                    // answer.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
