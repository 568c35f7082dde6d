package com.jp.mt.wxapi;

import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.bean.UserInfoResult;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers the sign-in (and shares) here. The sign-in code is sent to the server, the user
 * it returns is saved and the main screen opens.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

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
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void login(String code) {
        startProgressDialog();
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("code", code);
        HttpClient.getInstance(this).request(this, "WxLogin", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                UserInfoResult result = (UserInfoResult) JsonUtils.fromJson(content, UserInfoResult.class);
                if (result != null && result.getResultCode() == 1 && result.getData() != null) {
                    new DatabaseHelper(WXEntryActivity.this).saveUser(result.getData().getOpenid(), "", JsonUtils.toJson(result.getData()));
                    ((AppApplication) getApplication()).setUserInfo(result.getData());
                    MainActivity.startAction(WXEntryActivity.this);
                } else if (result != null) {
                    showShortToast(result.getResultDesc());
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable error) {
                showShortToast(getString(R.string.own_a_login_failed));
            }

            @Override
            public void onFinish() {
                stopProgressDialog();
                finish();
            }
        });
    }
}
