/*
 * Plays a show's video in a JZVideoPlayer and takes the rest of its behaviour from
 * ShowImagePagerActivity, whose initShowActions sets up the menu. The back key and onPause both go
 * to the player first. Back leaves full screen when the player is in it, and pausing releases the
 * videos.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.jp.mt.R;
import com.jp.mt.util.StatusBarUtils;

/**
 * Plays the video of a show, with the image viewer's menu: the show's product and, for a super
 * user, unlisting and deleting the show.
 */
public class ShowPlayerActivity extends ShowImagePagerActivity {

    /**
     * goodsId, id and status travel as extras for the inherited menu code; media_url is the only
     * one read in this class.
     */
    public static void startAction(Context context, String mediaUrl, int goodsId, int showId, int status) {
        Intent intent = new Intent(context, ShowPlayerActivity.class);
        intent.putExtra("media_url", mediaUrl);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("id", showId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_player;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, null, false);
        JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // The player starts in the normal window mode with an empty title.
        videoplayer.setUp(getIntent().getStringExtra("media_url"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after the layout is set up, so the menu finds its views.
        initShowActions();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && JZVideoPlayer.backPress()) {
            return true;
        }
        // Without a full-screen player to leave, back goes on to the usual handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer, so the video stops whenever the screen is left or covered.
        JZVideoPlayer.releaseAllVideos();
    }
}
