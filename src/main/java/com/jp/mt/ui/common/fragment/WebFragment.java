/*
 * initView reads the arguments, optionally pads the root for the status bar, enables JavaScript
 * and DOM storage and loads the page; onDestroyView destroys the WebView before the base class
 * tears down the view.
 */
package com.jp.mt.ui.common.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.R;
import com.jp.mt.util.StatusBarUtils;

/**
 * A web page: loads the "url" argument and keeps links inside the view. With "paddingTop" the
 * page starts below the status bar.
 */
public class WebFragment extends BaseFragment {

    private WebView webView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The fragment must be created with an arguments bundle; a null one fails at the
        // paddingTop read.
        Bundle bundle = getArguments();
        webView = (WebView) rootView.findViewById(R.id.wv_web);
        if (bundle.getBoolean("paddingTop", false)) {
            StatusBarUtils.setStatusBarPadding(getContext(), rootView);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the link in the same view keeps navigation here
                // instead of handing it to another app.
                return true;
            }
        });
        webView.loadUrl(bundle.getString("url"));
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
