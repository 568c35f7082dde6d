// Stand-in for the unserved AndroidFire common module: Glide image loading into ImageViews.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {
    private static final int PLACEHOLDER_COLOR = 0xffeeeeee;

    public static void display(Context context, ImageView imageView, String url) {
        // A null imageView is not checked here, unlike AndroidFire, which throws
        // IllegalArgumentException before loading.
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
    }

    public static void displayNoPlace(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop()
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
    }
}
