package com.jp.mt.wxapi;

import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers a payment here. The outcome is posted as wxPayResultAction, which PayActivity
 * waits for.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        if (ShareUtil.wxApi == null) {
            ShareUtil.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            ShareUtil.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        ShareUtil.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ShareUtil.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                mRxManager.post(AppConstants.wxPayResultAction, AppConstants.wxPayResultSuccessAction);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                mRxManager.post(AppConstants.wxPayResultAction, AppConstants.wxPayResultCancelAction);
            } else {
                mRxManager.post(AppConstants.wxPayResultAction, AppConstants.wxPayResultFailAction);
            }
        }
        finish();
    }
}
