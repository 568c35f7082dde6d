/*
 * Shows an about screen with a collapsing toolbar, the installed app's version name and a button
 * that opens the phone dialer with a fixed number. initView wires the back navigation, sets both
 * titles, attaches the dial button and reads the version. On newer systems the button first asks
 * for the call permission, and the dialer then opens from onRequestPermissionsResult rather than
 * from the click handler.
 */
package com.jp.mt.ui.news.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.news_detail_photo_iv)
    ImageView newsDetailPhotoIv;
    @Bind(R.id.mask_view)
    View maskView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.appBar)
    AppBarLayout appBar;
    @Bind(R.id.news_detail_from_tv)
    TextView newsDetailFromTv;
    @Bind(R.id.tv_code_des)
    TextView tvCodeDes;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.tv_version)
    TextView tv_version;

    private String mShareLink;
    private int versionCode;
    private String versionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // 点击标题栏的回退按钮, 结束当前Activity
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition exists only from API 21, so older systems fall back to a
                // plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 结束当前Activity， 并执行当前Activity的退出动画
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        // The title goes on both the toolbar and the collapsing layout, because the collapsing
        // layout shows its own title.
        toolbar.setTitle(getString(R.string.title_about));
        toolbarLayout.setTitle(getString(R.string.title_about));

        // 拨打电话
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkPermissions returns true, this tap only makes the request; the dialer
                // opens once it is answered, either way, since dialing needs no permission.
                if (checkPermissions()) {
                    requestPermissions();
                } else {
                    // Reached when the system is API 22 or lower, or when the permission is
                    // already granted, so the dialer opens at once.
                    call("12345678900");
                }
            }
        });

        getVersion();
    }

    /**
     * 获取版本
     */
    private void getVersion() {
        // The version fields come from this package's own info, so a version name of "1.2" is
        // shown as "v1.2". If the lookup fails, only the stack trace is printed and the version
        // text keeps its layout value.
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
            tv_version.setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打电话
     *
     * @param phone
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private boolean checkPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Returns true only above API 22, where this permission is granted at run time, and only
        // while CALL_PHONE is not yet granted. On API 22 or lower it always returns false.
        if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1 && android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    // 进行权限请求
    private void requestPermissions() {
        // Request code 1 is the value that onRequestPermissionsResult checks for.
        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            call("12345678900");
        }
    }

}
