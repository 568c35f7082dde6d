/*
 * Shows a web page inside a host screen. startAction packs a url, a title, a top-padding flag and
 * an optional share JSON into the intent. initView reads these back, sets the title bar text, and
 * adds a WebFragment that carries the same url, title and padding flag. Last, initShareURL parses
 * the share JSON. When that yields an object, it shows a share icon on the title bar, and a tap on
 * the icon builds the share link and passes it to ShareManager. The back view finishes the
 * activity.
 */
package com.jp.mt.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.fragment.WebFragment;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.util.ShareManager;
import com.jp.mt.util.StatusBarUtils;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    private WebFragment mWebFragment;
    private String url = "", title = "";
    private boolean paddingTop = false;
    private FragmentTransaction transaction;

    private AppApplication application;

    /**
     * A null or empty extra, or a parse that returns null, leaves the title bar without a share
     * icon.
     */
    private void initShareURL() {
        try {
            final String shareContent = getIntent().getStringExtra("shareContent");
            if (shareContent != null && !shareContent.equals("")) {
                final ShareURL mShareURL = (ShareURL) JsonUtils.fromJson(shareContent, ShareURL.class);
                if (mShareURL != null) {
                    shareManager = new ShareManager(this);
                    ntb.setRightImagSrc(R.drawable.ic_title_share);
                    ntb.setRightImagVisibility(true);
                    ntb.setOnRightImagListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String url = mShareURL.getUrl();
                            // The link is built at tap time, so every {uid} placeholder is
                            // replaced with the current user's id; for example "a?u={uid}" with
                            // user 42 becomes "a?u=42".
                            final String shareUrl = url.replace("{uid}", application.getUserInfo().getUserId() + "");
                            final String cover_image = mShareURL.getCover_image();
                            // With no cover image, the launcher icon is shared together with the
                            // circle title. Otherwise Glide first loads the cover as a bitmap, and
                            // the share runs only once that bitmap is ready.
                            if (cover_image.equals("")) {
                                shareManager.share(mShareURL.getShare_title(), mShareURL.getDesc(), shareUrl, R.mipmap.ic_launcher, mShareURL.getShare_title_circle());
                            } else {
                                RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap();
                                builder.load(cover_image);
                                builder.into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        shareManager.share(mShareURL.getShare_title(), mShareURL.getDesc(), shareUrl, bitmap);
                                    }
                                });
                            }

                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Created only when a share object was parsed, and used only from the share icon's click
     * listener.
     */
    private ShareManager shareManager;

    /**
     * activity启动入口
     */
    public static void startAction(Context context, String url, String title, boolean paddingTop, String shareContent) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("paddingTop", paddingTop);
        intent.putExtra("shareContent", shareContent);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Kept so that the share listener can read the current user id when the icon is tapped.
        application = (AppApplication) getApplication();
        StatusBarUtils.setStatusBar(this, null, false);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        paddingTop = getIntent().getBooleanExtra("paddingTop", false);
        ntb.setTitleText(title);

        // The fragment receives url, title and paddingTop through its arguments bundle rather than
        // through setters.
        mWebFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("paddingTop", paddingTop);
        mWebFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, mWebFragment, "mWebFragment");
        transaction.commit();
        // Runs after the title text is set, because it only adds the right-hand share image to the
        // same title bar.
        initShareURL();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Reached through the binder's debounced listener on tv_back; clicks from any other view id do
     * nothing.
     */
    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
