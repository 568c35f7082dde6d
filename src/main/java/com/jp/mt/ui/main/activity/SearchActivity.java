/*
 * Reads a keyword and opens SearchResultActivity with it. Nothing is kept here, so each tap on
 * search opens a fresh result screen while this screen stays open behind it.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;
import com.jp.mt.util.StatusBarUtils;

/**
 * Keyword entry; the search opens the result list.
 */
public class SearchActivity extends BaseActivity {

    private EditText et_keyword;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, findViewById(R.id.ll_title), true);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, and a blank keyword does nothing, so the result
                // screen is never opened with an empty search.
                String keyword = et_keyword.getText().toString().trim();
                if (keyword.length() > 0) {
                    SearchResultActivity.startAction(mContext, keyword);
                }
            }
        });
    }
}
