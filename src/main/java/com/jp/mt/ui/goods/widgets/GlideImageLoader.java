/*
 * Lets the banner widget load each image through Glide, passing the banner's source object
 * straight to Glide.
 */
package com.jp.mt.ui.goods.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object o, ImageView iv) {
        Glide.with(context).load(o).into(iv);
    }
}
