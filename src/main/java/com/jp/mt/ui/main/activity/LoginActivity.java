/*
 * Starts the WeChat sign-in request and closes once a user id is present. The WeChat API object is
 * shared static state in ShareUtil, created and registered the first time this screen builds its
 * view. The button checks that WeChat is installed before sending an auth request. onResume runs
 * each time the screen returns to the front, so a sign-in completed elsewhere closes it.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sign-in with WeChat. WeChat answers in WXEntryActivity, which signs the user in and opens the
 * main screen; this screen then closes.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Created once and then reused by every later visit and by any other code that reads
        // ShareUtil.wxApi.
        if (ShareUtil.wxApi == null) {
            ShareUtil.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            ShareUtil.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        findViewById(R.id.btn_wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without WeChat installed, no request is sent and a toast explains why.
                if (!ShareUtil.wxApi.isWXAppInstalled()) {
                    showShortToast(getString(R.string.own_a_wechat_not_installed));
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // Asks for user info access. The state string goes out with the request so the
                // reply can be matched to it.
                req.scope = "snsapi_userinfo";
                req.state = "mt_login";
                ShareUtil.wxApi.sendReq(req);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user id above 0 means someone is signed in, and the screen closes as soon as it comes
        // back into view.
        if (((AppApplication) getApplication()).getUserInfo().getUserId() > 0) {
            finish();
        }
    }
}
