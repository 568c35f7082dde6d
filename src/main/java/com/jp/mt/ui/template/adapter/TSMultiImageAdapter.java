/*
 * Shows ShareImage thumbnails as squares a quarter of the screen width wide, loaded by Glide from
 * root plus each thumb path. Views are recycled through a tagged holder, and setList swaps the
 * data without redrawing.
 */
package com.jp.mt.ui.template.adapter;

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
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class TSMultiImageAdapter extends BaseAdapter {


    private Context context;
    private List<ShareImage> list = new ArrayList<>();
    private String root = "";
    /**
     * Always replaced in the constructor, e.g. a SCREEN_WIDTH of 1080 gives 270 px.
     */
    private int imageWidth = 300;

    public TSMultiImageAdapter(Context context, List<ShareImage> list, String root) {
        this.context = context;
        this.root = root;
        this.list = list;

        imageWidth = (int) (AppConstants.SCREEN_WIDTH*0.25);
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
            // A new holder is created only for newly inflated views; recycled views return theirs
            // via getTag().
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ts_multi_image, null);
            contentHolder = new ViewHolderContent();
            contentHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(contentHolder);
        } else {
            contentHolder = (ViewHolderContent) convertView.getTag();
        }

        final ShareImage shareImage = list.get(position);

        // The cast requires iv_image's parent in item_ts_multi_image to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentHolder.iv_image.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth  ;
        contentHolder.iv_image.setLayoutParams(layoutParams);

        final ProgressBar loading = new ProgressBar(context);
        // Loads root + thumb path into iv_image, with ic_empty_picture shown on failure.
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(root + shareImage.getThumb_path() )
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .error(R.drawable.ic_empty_picture);

        // A 10% size copy shows first; the listener returns false so Glide still sets the image or
        // error drawable.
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

        contentHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return convertView;
    }

    public class ViewHolderContent {

        private ImageView iv_image;

    }

    /**
     * The caller must call notifyDataSetChanged after this for the grid to redraw.
     */
    public void setList(ArrayList<ShareImage> list) {
        this.list = list;
    }
}
