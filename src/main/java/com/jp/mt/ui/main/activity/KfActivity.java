/*
 * Opens a full-screen web page for order service, with its title and URL taken from the app
 * version result that the application holds. The signed-in user's id is put into the URL, and the
 * page is shown in a WebFragment added to the container. The back button closes the screen.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.fragment.WebFragment;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.util.StatusBarUtils;

/**
 * Customer service when the in-app chat is off: the order service page from the app settings.
 */
public class KfActivity extends BaseActivity {

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, KfActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kf;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, findViewById(R.id.ll_title), true);
        // Read once here; both the title and the page URL come from this one object.
        ShareURL service = ((AppApplication) getApplication()).getAppVersionResult().getOrder_service();
        ((TextView) findViewById(R.id.tv_title)).setText(service.getTitle());
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        // Each "{uid}" in the URL is replaced by the user id, so a URL ending "?uid={uid}" for
        // user 42 becomes "?uid=42".
        bundle.putString("url", service.getUrl().replace("{uid}", ((AppApplication) getApplication()).getUserInfo().getUserId() + ""));
        fragment.setArguments(bundle);
        // The fragment is added on each initView call and takes its URL from the bundle set above.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }
}
