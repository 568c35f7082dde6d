/*
 * Shows one product card as a playable video. It reads the card from the fragment arguments, loads
 * the card's cover image into the player's thumbnail with Glide, and then sets up the player with
 * the card's media URL and title. getImageView hands the outer frame to the base fragment, not the
 * thumbnail.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jp.mt.R;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;

public class TSVideoFragment extends TSBaseFragment{

    private TempletActivity activity;

    private ProductCard item;

    @Bind(R.id.fl_main)
    FrameLayout fl_main;

    @Bind(R.id.iv_image)
    ImageView iv_image;

    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_template_edit_video;
    }

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        initParams();

        // The caller must put a Serializable ProductCard under the key "product"; the cast fails
        // for any other type.
        item = (ProductCard)getArguments().getSerializable("product");

        activity=(TempletActivity)getActivity();

        // Any exception from the image load or the player setup is only printed, which leaves the
        // thumbnail and player unset.
        try{
            RequestBuilder<Drawable> rb = Glide.with(getContext())
                    .load(item.getCover_img());
            // Both callbacks return false, so Glide still applies its normal handling to the
            // target.
            rb.listener(new RequestListener<Drawable>(){
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            rb.into(videoplayer.thumbImageView);
            videoplayer.setUp(item.getMedia_url()
                    ,JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL
                    ,item.getTitle());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
