/*
 * Shows a list of image paths as square thumbnails in a RecyclerView, each sized to 30% of the
 * screen width and loaded by Glide straight from the path string. The list reference given to the
 * constructor is read on every bind, and items from the tenth position onward are bound but
 * hidden.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;

import java.util.List;

public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {

    private final Context mContext;
    private List<String> mDatas;
    private final LayoutInflater mLayoutInflater;
    /**
     * Starting value only: the constructor always overwrites it from the screen width.
     */
    private int imageWidth = 300;

    public PostArticleImgAdapter(Context context, List<String> datas) {
        mDatas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        // Side in pixels for every item, e.g. a SCREEN_WIDTH of 1080 gives (int) 324.0 = 324.
        imageWidth = (int) (AppConstants.SCREEN_WIDTH*0.3);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Positions 9 and above (the tenth image on) are set to GONE, yet the code below still
        // sizes them and starts a Glide load for them; visibility is reset on each bind because
        // holders are recycled.
        if (position >= 9) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // The cast requires show_image to sit directly in a FrameLayout in item_post_article_img,
        // or binding throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth  ;
        holder.imageView.setLayoutParams(layoutParams);

        ((RequestBuilder) Glide.with(mContext).load(mDatas.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imageView);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(
                mLayoutInflater.inflate(R.layout.item_post_article_img , parent, false));
    }

    /**
     * Caches the show_image view so binding does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.show_image);

        }
    }
}
