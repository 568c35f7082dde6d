/*
 * Shows ShareImage thumbnails as squares of a fixed pixel size, with an optional refresh icon on
 * each cell. Taps are forwarded by position to an OnItemClickListener. replaceImage lets the
 * caller put a new image path at a given position, and the grid then redraws.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class TSFourImageAdapter extends BaseAdapter {


    private Context context;
    private List<ShareImage> list = new ArrayList<>();
    private String root = "";
    /**
     * Fixed pixel side, not scaled to the screen; 463 replaces it when thumbModel is true.
     */
    private int imageWidth = 288;
    private boolean showRefreshIcon = true;
    private OnItemClickListener onItemClickListener;

    public TSFourImageAdapter(Context context, List<ShareImage> list, String root , boolean thumbModel) {
        this.context = context;
        this.root = root;
        this.list = list;

        if(thumbModel){
            imageWidth = 463 ;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderContent contentHolder;
        if (convertView == null) {
            // Holder created only for newly inflated views; recycled ones return it via getTag().
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ts_four_image, null);
            contentHolder = new ViewHolderContent();
            contentHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            // Refresh overlay whose visibility follows showRefreshIcon.
            contentHolder.iv_refresh = (ImageView) convertView.findViewById(R.id.iv_refresh);
            convertView.setTag(contentHolder);
        } else {
            contentHolder = (ViewHolderContent) convertView.getTag();
        }

        final ShareImage shareImage = list.get(position);

        // The cast requires iv_image's parent in item_ts_four_image to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentHolder.iv_image.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth  ;
        contentHolder.iv_image.setLayoutParams(layoutParams);


        final ProgressBar loading = new ProgressBar(context);
        // URL is root + thumb path, with ic_empty_picture shown on failure; thumbnail(0.1f) shows
        // a 10% size copy first, and the listener returns false so Glide still sets the image.
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(root + shareImage.getThumb_path() )
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .error(R.drawable.ic_empty_picture);

        builder.thumbnail(0.1f);
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loading.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loading.setVisibility(View.GONE);
                return false;
            }
        });
        builder.into(contentHolder.iv_image);

        // Forwards only the position; the listener must look up or replace the item itself, e.g.
        // via replaceImage.
        contentHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // Visibility is set on every bind so recycled cells follow the current flag.
        if(showRefreshIcon){
            contentHolder.iv_refresh.setVisibility(View.VISIBLE);
        }else{
            contentHolder.iv_refresh.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolderContent {

        private ImageView iv_image;
        private ImageView iv_refresh;

    }

    public void setList(ArrayList<ShareImage> list) {
        this.list = list;
    }


    public interface OnItemClickListener {
        public void OnItemClick(int position);// 点击会触发的方法
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Writes into the list passed to the constructor, so the caller's list changes too and must
     * support set().
     */
    public void replaceImage(String imagePath, int position) {
        // A position at or past the end is ignored rather than thrown on.
        if(position >= list.size()){
            return;
        }
        // Both paths get imagePath, and getView still prepends root, so imagePath is joined to
        // root when loaded.
        ShareImage shareImage = new ShareImage();
        shareImage.setThumb_path(imagePath);
        shareImage.setOriginal_path(imagePath);

        list.set(position , shareImage);
        notifyDataSetChanged();
    }

    /**
     * Redraws all cells so the refresh icon is shown or hidden at once.
     */
    public void setRefreshIconVisibility(boolean visibility){
        this.showRefreshIcon = visibility;
        notifyDataSetChanged();
    }
}
