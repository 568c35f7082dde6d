/*
 * Shows the outcome of a payment together with a grid of recommended products. startAction packs
 * the order number, pay type id, result string, amount and activity number into extras. initView
 * turns the pay type id and the result string into labels and an icon, then loads the
 * recommendations. The complete button either opens the activity page for activity numbers
 * beginning with "A", or broadcasts an order_list event.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.zone.activity.ViewYYLActivity;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class PayCompleteActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.tv_pay_result)
    TextView tv_pay_result;
    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;

    private AppApplication application;
    private UserInfo user;
    private String orderNo;
    /**
     * Pay method id: 2 is the wallet and 4 is WeChat, matching the ids PayActivity sends.
     */
    private int payType;
    private String activity_no;
    /**
     * Compared against the AppConstants pay result strings. PayActivity passes the success
     * constant for wallet payments and the WeChat event payload otherwise.
     */
    private String payResult;
    private RecoomendListAdapter mRecoomendListAdapter;
    private List<RecommendProduct> tj_datas = new ArrayList<>();
    private String amount;

    public static void startAction(Context context, String orderNo, int payType, String payResult,String amount,String activity_no) {
        Intent intent = new Intent(context, PayCompleteActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payType", payType);
        intent.putExtra("payResult", payResult);
        intent.putExtra("activity_no", activity_no);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_complete;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntb.setTitleText("支付结果");
        StatusBarUtils.setStatusBar(this, null, false);
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        orderNo = getIntent().getStringExtra("orderNo");
        activity_no = getIntent().getStringExtra("activity_no");
        // Defaults to 2 when the extra is missing, so the wallet label shows. Ids other than 2 and
        // 4 leave the pay type text as the layout set it.
        payType = getIntent().getIntExtra("payType", 2);
        payResult = getIntent().getStringExtra("payResult");
        amount = getIntent().getStringExtra("amount");
        // The amount is shown exactly as received, without the currency sign or the formatting
        // PayActivity applies.
        tv_amount.setText(amount);

        switch (payType) {

            case 2:
                tv_pay_type.setText("钱包支付");
                break;
            case 4:
                tv_pay_type.setText("微信支付");
                break;
        }
        // A null result leaves the layout's default text and icon. A fail result and any
        // unrecognized string both show the failure text and icon.
        if (payResult != null) {
            if (payResult.equals(AppConstants.wxPayResultSuccessAction)) {
                tv_pay_result.setText("支付成功");
                iv_image.setImageResource(R.drawable.ic_success);
            } else if (payResult.equals(AppConstants.wxPayResultCancelAction)) {
                tv_pay_result.setText("支付取消");
                iv_image.setImageResource(R.drawable.ic_pay_cancel);
            } else if (payResult.equals(AppConstants.wxPayResultFailAction)) {
                tv_pay_result.setText("支付失败");
                iv_image.setImageResource(R.drawable.ic_pay_fail);
            } else {
                tv_pay_result.setText("支付失败");
                iv_image.setImageResource(R.drawable.ic_pay_fail);
            }
        }
        mRecoomendListAdapter = new RecoomendListAdapter(mContext, tj_datas);
        rv_tuijian.setHasFixedSize(true);
        // Three columns. The adapter starts with an empty list, which setTuijianList fills once
        // the request returns.
        rv_tuijian.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);

        getTuijianGoods(mContext, user.getUserId());
    }

    @OnClick({R.id.tv_back, R.id.tv_complete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_complete:

                // mRxManager is checked for null before posting. Unlike the "A" branch, this
                // branch does not call finish, so the screen stays open.
                if(activity_no.startsWith("A")){
                    ViewYYLActivity.startAction(mContext,activity_no);
                    finish();
                }else {
                    if (mRxManager != null) {
                        mRxManager.post("order_list", "");
                    }
                }
                break;
        }
    }

    /**
     * Requests the first page of liked products with goods_id 0 for the user. A network failure is
     * ignored and the grid stays empty.
     */
    public void getTuijianGoods(Context mContext, int userId) {
        HttpClient client = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("goods_id", "0");
        params.put("userId", userId + "");
        params.put("pageIndex", "1");
        client.request(mContext, "GetLikeProductList", params, new HttpResponseHandler(0) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int flag) {
                setTuijianList(content);
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable arg3) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void setTuijianList(String string) {
        try {
            BaseResult<CommonList<RecommendProduct>> result = JsonUtils.fromJson(string, new TypeToken<BaseResult<CommonList<RecommendProduct>>>() {
            }.getType());
            // A malformed reply or missing data throws inside the try; the stack trace is printed
            // and the grid is left as it was.
            mRecoomendListAdapter.setData(result.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
