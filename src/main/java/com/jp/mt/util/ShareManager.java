/*
 * Offers a web page for sharing to WeChat. Every page-sharing overload ends in one private method
 * that shows a two-item dialog and passes the chosen scene on to ShareUtil. The thumbnail may come
 * from a drawable resource, a ready Bitmap, or a URL that Glide loads first. Image sets skip the
 * dialog: DownloadQueue fetches them, then ShareUtil.shareImages sends them. After release clears
 * the activity, the dialog is no longer shown and downloaded image sets are not shared.
 */
package com.jp.mt.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.service.DownloadQueue;
import com.jp.mt.ui.template.bean.ShareImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick WeChat friend or moments for a web page, then shares it through ShareUtil.
 * Image sets are downloaded first and shared to the given scene.
 */
public class ShareManager {

    private Activity activity;
    private AlertDialog dialog;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void share(String title, String desc, String url, int thumbRes, String circleTitle) {
        // The resource is decoded at once on the calling thread, so the dialog opens with that
        // bitmap ready as the thumbnail.
        share(title, desc, url, BitmapFactory.decodeResource(activity.getResources(), thumbRes), circleTitle);
    }

    /**
     * The thumbnail is loaded from thumbUrl before the choice is offered.
     */
    public void share(final String title, final String desc, final String url, String thumbUrl, final String circleTitle) {
        // The dialog opens only once Glide delivers the bitmap; if loading fails, onResourceReady
        // is not called and no choice is offered.
        Glide.with(activity).asBitmap().load(thumbUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                share(title, desc, url, bitmap, circleTitle);
            }
        });
    }

    public void share(String title, String desc, String url, Bitmap thumb) {
        // Without a separate moments title, the page title serves for both scenes.
        share(title, desc, url, thumb, title);
    }

    public void shareWithImage(String title, String desc, String url, String thumbUrl, String circleTitle) {
        share(title, desc, url, thumbUrl, circleTitle);
    }

    public void shareWithImageUrl(String title, String desc, String url, String thumbUrl, String circleTitle) {
        share(title, desc, url, thumbUrl, circleTitle);
    }

    public void shareWithIcon(String title, String desc, String url, int thumbRes, String circleTitle) {
        share(title, desc, url, thumbRes, circleTitle);
    }

    public void shareWithImageRes(String title, String desc, String url, int thumbRes, String circleTitle) {
        share(title, desc, url, thumbRes, circleTitle);
    }

    /**
     * Downloads every image, then shares them all with text to scene (0 moments, 1 friend).
     */
    public void share(final String text, List<ShareImage> images, final int scene) {
        final List<String> paths = new ArrayList<>();
        new DownloadQueue(AppConstants.imageDir, images, new DownloadQueue.ProgressListener() {
            @Override
            public void onDownLoad(int index, int count, String localPath) {
                // Paths are collected in the order the downloads report them. The share starts
                // only on the call where index equals count, and text is sent as the description
                // only when it is non-empty.
                paths.add(localPath);
                if (index == count && activity != null) {
                    ShareUtil.shareImages(activity, paths, text, !text.equals(""), scene);
                }
            }
        }).start();
    }

    private void share(final String title, final String desc, final String url, final Bitmap thumb, final String circleTitle) {
        // The request is dropped when the activity is gone or finishing, so no dialog is attached
        // to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{activity.getString(R.string.own_a_share_wx_friend), activity.getString(R.string.own_a_share_wx_moments)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // Item 0 is the friend chat, ShareUtil's scene 1.
                                ShareUtil.share(1 - which, title, desc, url, thumb, circleTitle);
                            }
                        })
                .show();
    }

    public void release() {
        // The showing dialog is dismissed before the activity reference is cleared, so its window
        // is not left attached to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }
}
