/*
 * A static screen: channel names go straight from the string-array resource into a plain one-line
 * list. There is no presenter and no network call, and items have no click handling; the back
 * button is the only action.
 */
package com.jp.mt.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;

/**
 * Lists the news channels (R.array.news_channel_all, the same list ChannelLoader builds the
 * channel tables from).
 */
public class NewsChannelActivity extends BaseActivity implements View.OnClickListener {

    public static void startAction(Context context) {
        Intent intent = new Intent(context, NewsChannelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_channel;
    }

    /**
     * Nothing to bind, since the class extends BaseActivity without presenter or model type
     * arguments.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        ListView lv_channel = (ListView) findViewById(R.id.lv_channel);
        // Items appear in array order, each rendered in the platform's simple_list_item_1 row as a
        // single TextView.
        lv_channel.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.news_channel_all)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
