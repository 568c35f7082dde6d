package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.util.StatusBarUtils;

/**
 * Plays the video of a show; when the show names a product, that product can be opened.
 */
public class ShowPlayerActivity extends BaseActivity {

    private int goodsId;

    public static void startAction(Context context, String mediaUrl, int goodsId, int showId, int status) {
        Intent intent = new Intent(context, ShowPlayerActivity.class);
        intent.putExtra("media_url", mediaUrl);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("id", showId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_player;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, null, false);
        goodsId = getIntent().getIntExtra("goods_id", 0);
        JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        videoplayer.setUp(getIntent().getStringExtra("media_url"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View goods = findViewById(R.id.tv_goods);
        goods.setVisibility(goodsId > 0 ? View.VISIBLE : View.GONE);
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActivity.startAction(mContext, goodsId);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
