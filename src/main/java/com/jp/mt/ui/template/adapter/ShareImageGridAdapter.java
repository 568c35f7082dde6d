/*
 * Fills a grid with square thumbnails of ShareImage items, each sized to 30% of the screen width.
 * Thumbnails load through Glide from root plus the item's thumb path. Tapping any cell opens
 * BigImagePagerActivity on the full-size images of the whole list, starting at the tapped
 * position.
 */
package com.jp.mt.ui.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class ShareImageGridAdapter extends BaseAdapter {


    private Context context;
    /**
     * Replaced by the constructor argument; getCount calls size() on it, so a null list throws.
     */
    private List<ShareImage> list = new ArrayList<>();
    /**
     * Prefix joined by plain string concatenation to both the thumb and the original path of each
     * item.
     */
    private String root;
    private int imageWidth = 300;

    public ShareImageGridAdapter(Context context, List<ShareImage> list, String root) {
        this.context = context;
        this.root = root;
        this.list = list;

        // Example: a SCREEN_WIDTH of 720 gives 216 px per cell.
        imageWidth = (int) (AppConstants.SCREEN_WIDTH*0.3);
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
        // View recycling: the holder is created and tagged only when a new view is inflated, and
        // reused views give it back via getTag().
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the XML root are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_image_grid, null);
            contentHolder = new ViewHolderContent();
            contentHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(contentHolder);
        } else {
            contentHolder = (ViewHolderContent) convertView.getTag();
        }

        final ShareImage shareImage = list.get(position);

        // The cast requires iv_image's parent in item_share_image_grid to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentHolder.iv_image.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth  ;
        contentHolder.iv_image.setLayoutParams(layoutParams);

        final ProgressBar loading = new ProgressBar(context);
        // Thumbnail URL is root + thumb path; ic_empty_picture is shown if the load fails.
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(root + shareImage.getThumb_path() )
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .error(R.drawable.ic_empty_picture);

        // Glide first loads a copy at 10% of the target size and shows it until the full image
        // arrives.
        builder.thumbnail(0.1f);
        // Both callbacks return false, so Glide still puts the loaded image or the error drawable
        // into the view itself.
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

        contentHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is rebuilt on each tap from the current list, using original paths
                // rather than thumbnails, so the pager index matches the grid position.
                ArrayList<String> al = new ArrayList<>();
                for(int i = 0 ; i < list.size(); i++){
                    al.add( root + list.get(i).getOriginal_path());
                }
                // The cast means the adapter must be built with an Activity context, or a tap
                // throws ClassCastException.
                BigImagePagerActivity.startImagePagerActivity((Activity) context ,al , position );
            }
        });

        return convertView;
    }

    public class ViewHolderContent {

        private ImageView iv_image;

    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setList(ArrayList<ShareImage> list) {
        this.list = list;
    }
}
