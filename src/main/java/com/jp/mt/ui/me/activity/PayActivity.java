/*
 * Runs the checkout screen for one order. startAction packs the order id, order number, activity
 * number and amount into extras; initView reads them, shows the formatted amount and loads the
 * payment methods the server offers the user. The adapter's selected pay id drives both the button
 * label and the branch taken when paying. Id 2 goes through the presenter and returns in
 * returnPayResult, while id 4 asks the server for a WeChat package and hands it to the WeChat API,
 * whose outcome comes back as an Rx event. On success, either path opens PayCompleteActivity and
 * finishes this screen.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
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
import com.jp.mt.util.ShareUtil;
import com.jp.mt.ui.me.adapter.PayListAdapter;
import com.jp.mt.ui.me.bean.GetWxPayResult;
import com.jp.mt.ui.me.bean.PayType;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class PayActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {
    private UserInfo user;
    private String order_id;
    private String order_no;
    private String activity_no;
    /**
     * Amount is kept as the string from the extras. It is formatted for display each time the
     * label changes, and forwarded unformatted to the result screen.
     */
    private String amount;
    private PayListAdapter mAdapter;
    /**
     * Starts empty and is handed to the adapter; the server's method list later reaches the
     * adapter through replaceAll.
     */
    private List<PayType> datas = new ArrayList<>();

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Kept so that toPay can read the current user id again at payment time.
     */
    private AppApplication application;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText(getString(R.string.title_pay));
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        StatusBarUtils.setStatusBar(PayActivity.this, null, false);

        order_id = getIntent().getStringExtra("order_id");
        order_no = getIntent().getStringExtra("order_no");
        activity_no = getIntent().getStringExtra("activity_no");
        amount = getIntent().getStringExtra("amount");
        // Both labels use the same formatted amount. The pay button text is rewritten again
        // whenever the selected pay method changes.
        tv_amount.setText("￥" + FormatUtil.formatFloat(amount));
        tv_pay.setText("使用零钱支付￥" + FormatUtil.formatFloat(amount));
        mAdapter = new PayListAdapter(this,datas);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        irc.setLayoutManager(manager);
        irc.setAdapter(mAdapter);
        // Refresh and load-more are both switched off, so the layout does nothing on pull
        // gestures.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // Loads the methods asynchronously. Until the reply arrives the list is empty and the
        // button keeps the wallet label set above.
        getPayType(mContext,user.getUserId());
        PayListAdapter.OnItemClickListener listener = new PayListAdapter.OnItemClickListener() {
            @Override
            public void onPayTypeChange(int position, int payTypeId) {

                // Only ids 2 and 4 change the label; any other id leaves the previous text in
                // place.
                switch (payTypeId){
                    case 2:
                        tv_pay.setText("使用零钱支付￥" + FormatUtil.formatFloat(amount));
                        break;
                    case 4:
                        tv_pay.setText("使用微信支付￥" + FormatUtil.formatFloat(amount));
                        break;
                }
            }
        };
        mAdapter.setOnItemClickListener(listener);
        // WeChat pay result arrives here; open the result page
        mRxManager.on(AppConstants.wxPayResultAction, new rx.functions.Action1<String>() {
            @Override
            public void call(String s) {
                // The payload is passed on as payResult, which PayCompleteActivity compares with
                // the success, cancel and fail constants. A null payload is ignored and this
                // screen stays open.
                if(s!=null){
                    PayCompleteActivity.startAction(mContext,order_no,mAdapter.getPayId(),s,""+amount,activity_no);
                    finish();
                }
            }
        });
    }

    @Override
    public void reloadUserInfo() {

    }

    @Override
    public void returnPayResult(String string) {
        // Re-enabled before parsing so the button works again whatever the reply is, including
        // when parsing throws below.
        tv_pay.setEnabled(true);
        stopProgressDialog();
        try {
            BaseResult result = JsonUtils.fromJson(string, BaseResult.class);
            // Result code 1 means the wallet payment went through. The result screen then gets the
            // same success constant that a WeChat success delivers.
            if (result.getResultCode() == 1) {
                PayCompleteActivity.startAction(mContext,order_no,mAdapter.getPayId(), AppConstants.wxPayResultSuccessAction,""+amount,activity_no);
                finish();
            }else{
                showMsg(result.getResultDesc());
            }
        } catch (Exception e) {
            showMsg("支付失败");
        }

    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnUpdateUserInfo(String result, String resultDesc) {
        stopProgressDialog();
        // A result of "1" means the update succeeded, so the user info is requested again; in
        // either case the server's description is shown as a toast.
        if(result.equals("1")){
            showShortToast(resultDesc);
            mPresenter.getUserInfoRequest(mContext, user.getUserId());
        }else{
            showShortToast(resultDesc);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Error-style dialog with a single close action that only hides it.
     */
    private void showMsg(String msg){
        LemonHelloInfo dialog = net.lemonsoft.lemonhello.LemonHello.getErrorHello("温馨提示", msg);
        dialog.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{new net.lemonsoft.lemonhello.LemonHelloAction("关闭", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo diag, net.lemonsoft.lemonhello.LemonHelloAction button) {
                dialog.hide();
            }
        })});
        dialog.show(PayActivity.this);
    }

    /**
     * The parameter order differs from the order in which extras are written. activity_no comes
     * last here, and the result screen later uses it to decide where to go.
     */
    public static void startAction(Context mContext, String order_id,String order_no,String amount,String activity_no) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_no", order_no);
        intent.putExtra("activity_no", activity_no);
        intent.putExtra("amount", amount);
        mContext.startActivity(intent);
    }
    @Override
    @OnClick({R.id.tv_back,R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_pay:
                // Wallet payments (id 2) need a confirmation first; every other id pays at once.
                if(mAdapter.getPayId()==2){
                    showComfirm();
                }else{
                    toPay();
                }
        }
    }
    public void showComfirm(){
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LemonHelloInfo dialog = new LemonHelloInfo();
                dialog.setTitle("");
                dialog.setContent("确认支付吗？");
                dialog.setContentFontSize(16);
                dialog.setContentColor(getResources().getColor(R.color.gray_font));
                dialog.setWidth(AppConstants.requestCodeCrop);
                dialog.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{new net.lemonsoft.lemonhello.LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo diag, net.lemonsoft.lemonhello.LemonHelloAction button) {
                        dialog.hide();
                    }
                })});
                dialog.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{new net.lemonsoft.lemonhello.LemonHelloAction("确定", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialog, LemonHelloInfo diag, net.lemonsoft.lemonhello.LemonHelloAction button) {
                        dialog.hide();
                        toPay();
                    }
                })});
                dialog.show(mContext);
            }
        },200);
    }
    private void toPay() {
        // Disabling the button blocks a second submit while a request is in flight.
        // returnPayResult and the WeChat failure paths re-enable it; after a WeChat request
        // succeeds, it stays disabled while the WeChat app handles the payment.
        tv_pay.setEnabled(false);
        startProgressDialog("支付中...");

        // The id is read again here rather than passed in, so it reflects the selection at the
        // moment of paying.
        switch (mAdapter.getPayId()){

            case 2:
                mPresenter.pay(mContext,order_no,application.getUserInfo().getUserId());
                break;
            case 4:
                wxPayPerOrder(mContext,application.getUserInfo().getUserId(), order_no);
                break;
        }
    }
    /**
     * Fetches the pay methods for userId with the GetPayType call. Network failures and parse
     * errors are dropped, leaving the list empty.
     */
    public void getPayType(Context mContext,int userId){
        HttpClient client=HttpClient.getInstance(mContext);
        RequestParams params=new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId+"");
        client.request(mContext, "GetPayType", params, new HttpResponseHandler(0) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content,int flag) {
                try{
                    returnPayType(content);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable arg3) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    private void returnPayType(String string) {
        try {
            // The anonymous TypeToken subclass keeps the nested generic type, so list elements
            // deserialize as PayType.
            BaseResult<CommonList<PayType>>result = JsonUtils.fromJson(string, new TypeToken<BaseResult<CommonList<PayType>>>() {
            }.getType());
            mAdapter.replaceAll(result.getData().getList());
            // The button label is set from the first method in the list; an empty list leaves it
            // unchanged.
            if(result.getData().getList().size()>0){
                switch (result.getData().getList().get(0).getPay_id()){

                    case 2:
                        tv_pay.setText("使用零钱支付￥" + FormatUtil.formatFloat(amount));
                        break;
                    case 4:
                        tv_pay.setText("使用微信支付￥" + FormatUtil.formatFloat(amount));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the server for a prepared WeChat payment for orderNo. If result_code is SUCCESS, it
     * sends a PayReq built from the reply to the WeChat SDK; the outcome returns later through the
     * wxPayResultAction event.
     */
    public void wxPayPerOrder(Context mContext,int userId, String orderNo) {
        HttpClient client=HttpClient.getInstance(mContext);
        RequestParams params=new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("orderNo",orderNo);
        params.put("userId", userId+"");
        client.request(mContext, "GetWxAppPackage", params, new HttpResponseHandler(0) {
            @Override
            public void onFinish() {
                // The progress dialog is closed in each of onFinish, onSuccess and onFailure.
                stopProgressDialog();
            }
            @Override
            public void onSuccess(int statusCode, String content,int flag) {
                try{
                    stopProgressDialog();
                    GetWxPayResult result = JsonUtils.fromJson(content, GetWxPayResult.class);
                    if (result.getResult_code().equals("SUCCESS")) {
                        PayReq req = new PayReq();
                        req.appId = result.getAppid();
                        req.partnerId = result.getMch_id();
                        req.prepayId = result.getPrepay_id();
                        req.nonceStr = result.getNonce_str();
                        req.timeStamp = result.getTimestamp();
                        // WeChat app pay expects this fixed package value. The signature comes
                        // from the server reply rather than being computed on the client.
                        req.packageValue = "Sign=WXPay";
                        req.sign = result.getAginSign();
                        ShareUtil.wxApi.sendReq(req);
                    }else{
                        // A non-success code, or any exception such as a missing result_code,
                        // re-enables the button and shows an order-failure toast.
                        tv_pay.setEnabled(true);
                        showShortToast("下单失败");
                    }
                } catch (Exception e) {
                    tv_pay.setEnabled(true);
                    showShortToast("下单失败");
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable arg3) {
                stopProgressDialog();
                tv_pay.setEnabled(true);
            }
            @Override
            public void onStart() {

            }
        });
    }
}
