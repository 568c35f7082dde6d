/*
 * Reads the saved user JSON from DatabaseHelper. If it parses to a user with a positive id, that
 * user is stored in AppApplication and MainActivity opens; otherwise LoginActivity opens. The
 * splash screen finishes either way, so back does not return to it.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.storage.DatabaseHelper;

/**
 * Entry screen. A user saved on this device is signed in again and the main screen opens;
 * otherwise the sign-in screen opens.
 */
public class SplashActivity extends BaseActivity {

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        String saved = new DatabaseHelper(this).getUserInfo();
        UserInfo user = null;
        // A null and an empty string both mean no saved user.
        if (saved != null && !saved.equals("")) {
            user = (UserInfo) JsonUtils.fromJson(saved, UserInfo.class);
        }
        // A parsed user whose id is 0 or less counts as not signed in.
        if (user != null && user.getUserId() > 0) {
            ((AppApplication) getApplication()).setUserInfo(user);
            MainActivity.startAction(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
