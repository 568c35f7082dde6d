/*
 * Builds and fills one row of the template list, picking a video, link or image-grid block by the
 * type given at construction and reading the user's group id once to style btn_tc. setData binds a
 * ProductCard: showLogo decides between a brand header and the card title, and price, sales and
 * income appear only for cards whose type equals AppConstants.typeCode. A lock replaces income
 * when income is not positive, and a recommendation strip appears when an icon or description is
 * set. Image paths are resolved against pub_url into two parallel lists, thumbnails for display
 * and originals for the full-screen pager. Taps open the brand, template, goods or web pages, or
 * play the video full screen.
 */
package com.jp.mt.ui.template.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.zone.widget.GridImageView;

import java.util.ArrayList;
import java.util.List;

public class TemplateListViewHolder extends RecyclerView.ViewHolder {
    public ImageView headIv;
    public TextView nameTv;
    public TextView contentTv;
    public TextView snsBtn;
    public TextView tv_share;
    public TextView tv_sales;
    public TextView btn_mt;
    public TextView btn_tc;
    public ImageView iv_image;
    public ImageView iv_play;//视频播放按钮
    public GridImageView multiImageView;
    public ImageView iv_url_image;
    public TextView tv_url_title;
    public LinearLayout ll_url;
    public TextView tv_sales_font;
    public TextView tv_price;
    public TextView tv_income;
    public TextView tv_income_txt;
    public JZVideoPlayerStandard videoplayer;
    public TextView tv_tui_desc;
    public ImageView iv_set_icon;
    public LinearLayout ll_tuijian;
    public LinearLayout ll_price;
    public ImageView iv_lock;
    private ProductCard circleItem;
    private int position;
    private Context mContext;
    private AppApplication application;
    private View itemView;
    private int type;
    private String original_path = "";
    private String thumb_path = "";
    /**
     * Read when btn_tc is tapped: the goods page opens only while this is non-null, and none of
     * its methods are called here.
     */
    private GoodsBarListener onItemClickListener;
    /**
     * 1 shows the brand icon and name, with a tap leading to the brand page; any other value hides
     * the icon and shows the card title.
     */
    private int showLogo = 0;
    /**
     * The user's group id, read once in the constructor; a value above 1 selects the
     * btn_templet_send_02 background.
     */
    private int user_level = 0;

    public static TemplateListViewHolder create(Context context, int type,int showLogo,GoodsBarListener onItemClickListener) {
        return new TemplateListViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_templet_new, null), context, type,showLogo,onItemClickListener);
    }
    public TemplateListViewHolder(View itemView, Context context, int type, int showLogo,GoodsBarListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        mContext = context;
        this.showLogo = showLogo;
        this.onItemClickListener = onItemClickListener;
        application = (AppApplication) context.getApplicationContext();
        // getUserInfo must already return a user when a holder is created, since its group id is
        // read here.
        user_level = application.getUserInfo().getGroup_id();
        initView();
    }

    private void initView() {
        // 内容
        ViewStub stub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);
        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_income = (TextView) itemView.findViewById(R.id.tv_income);
        btn_mt = (TextView) itemView.findViewById(R.id.btn_mt);
        contentTv = (TextView) itemView.findViewById(R.id.contentTv);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);

        snsBtn = (TextView) itemView.findViewById(R.id.snsBtn);
        tv_sales_font = (TextView) itemView.findViewById(R.id.tv_sales_font);
        btn_tc = (TextView) itemView.findViewById(R.id.btn_tc);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);
        tv_tui_desc = (TextView) itemView.findViewById(R.id.tv_tui_desc);
        iv_set_icon = (ImageView) itemView.findViewById(R.id.iv_set_icon);
        ll_tuijian = (LinearLayout) itemView.findViewById(R.id.ll_tuijian);
        ll_price = (LinearLayout) itemView.findViewById(R.id.ll_price);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        // Example: group id 2 gives btn_templet_send_02, while 0 or 1 gives
        // btn_templet_montity_01; the choice stays fixed for the holder's lifetime.
        if(user_level>1){
            btn_tc.setBackgroundResource(R.drawable.btn_templet_send_02);
        }else{
            btn_tc.setBackgroundResource(R.drawable.btn_templet_montity_01);
        }
        // 根据动态类型来加载不同的布局
        switch (type) {
            case 2:
                stub.setLayoutResource(R.layout.include_circle_video);
                // A ViewStub inflates only once; the views looked up below exist only after this
                // call.
                stub.inflate();
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
                break;
            case 3:
                stub.setLayoutResource(R.layout.include_circle_url);
                stub.inflate();
                iv_url_image = (ImageView) itemView.findViewById(R.id.iv_url_image);
                tv_url_title = (TextView) itemView.findViewById(R.id.tv_url_title);
                ll_url = (LinearLayout) itemView.findViewById(R.id.ll_url);
                break;
            default:// 多图动态
                stub.setLayoutResource(R.layout.include_circle_multimg);
                stub.inflate();
                GridImageView multiImg = (GridImageView) itemView.findViewById(R.id.multiImagView);
                // The default branch of setData uses this field, so the grid layout is expected to
                // contain multiImagView.
                if(null != multiImg) {
                    multiImageView = multiImg;
                }

                break;
        }

    }

    public void setData(final ProductCard item, int position, String pub_url) {
        // A null card returns at once and leaves the row showing its previous data.
        if(item == null){
            return;
        }

        if(showLogo==1) {
            headIv.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRound(mContext, headIv, item.getBrand_icon());
            nameTv.setText(item.getBrand_name());


            headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The brand page receives a Brand built from the card's id, name and icon and
                    // serialized to JSON; the id is turned into a string first.
                    Brand brand = new Brand();
                    brand.setBrand_id(""+item.getBrand_id());
                    brand.setBrand_name(item.getBrand_name());
                    brand.setLogo(item.getBrand_icon());
                    String gson = JsonUtils.toJson(brand);

                    BrandActivity.startAction(mContext,gson);
                }
            });
        }else{
            headIv.setVisibility(View.GONE);
            nameTv.setText(item.getTitle());

        }
        // Stored backslash-n sequences become real line breaks before display.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"));

        // Only cards whose type equals AppConstants.typeCode show sales, price, income and btn_tc;
        // getType must not return null here.
        if(item.getType().equals(AppConstants.typeCode)){

            tv_sales.setText(""+item.getSales());
            tv_sales.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_income.setVisibility(View.VISIBLE);

            tv_price.setText(""+FormatUtil.formatFloat(item.getPrice()));
            tv_income.setText(""+FormatUtil.formatFloat(item.getIncome()));
            ll_price.setVisibility(View.VISIBLE);
            tv_sales_font.setVisibility(View.VISIBLE);
            btn_tc.setVisibility(View.VISIBLE);
        }else{
            tv_sales.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the price row's space in the layout.
            ll_price.setVisibility(View.INVISIBLE);
            tv_sales_font.setVisibility(View.GONE);
            btn_tc.setVisibility(View.GONE);
        }
        // Runs after the type branch, so it sets tv_income's final visibility: income 0 hides it
        // and shows the lock, while income 3.5 shows it even where the branch above hid it.
        if(item.getIncome()<=0){
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }else{
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }
        tv_share.setText(""+item.getForward());
        tv_tui_desc.setVisibility(View.GONE);
        iv_set_icon.setVisibility(View.GONE);

        // A non-empty icon URL is loaded into iv_set_icon and shown; getMt_icon and getMt_desc
        // must not return null.
        if(!item.getMt_icon().equals("")){
            ImageLoaderUtils.display(mContext,iv_set_icon,item.getMt_icon());
            iv_set_icon.setVisibility(View.VISIBLE);
        }else{
            iv_set_icon.setVisibility(View.GONE);
        }

        if(!item.getMt_desc().equals("")){
            tv_tui_desc.setText(item.getMt_desc());
            tv_tui_desc.setVisibility(View.VISIBLE);
        }else{
            tv_tui_desc.setVisibility(View.GONE);
        }
        // Reads the visibilities just set: the recommendation strip shows when the icon, the
        // description or both are visible.
        if(iv_set_icon.getVisibility()==View.VISIBLE||tv_tui_desc.getVisibility()==View.VISIBLE){
            ll_tuijian.setVisibility(View.VISIBLE);
        }else{
            ll_tuijian.setVisibility(View.GONE);
        }
        // 设置多图数据
        List<ShareImage> photos = item.getImg_list();
        final List<String> thumbs = new ArrayList<>();
        final List<String> bigPhotos = new ArrayList<>();

        // Fills thumbs and bigPhotos in the same order, so index i of the grid matches index i of
        // the originals opened by the pager.
        if(photos != null && photos.size()>0){
            for(int i = 0;i<photos.size();i++){
                thumb_path = photos.get(i).getThumb_path();

                if(thumb_path.indexOf("http://")==-1&&thumb_path.indexOf("https://")==-1){
                    thumb_path =pub_url+thumb_path;
                }
                original_path = photos.get(i).getOriginal_path();

                if(original_path.indexOf("http://")==-1&&original_path.indexOf("https://")==-1){
                    original_path =pub_url+original_path;
                }
                thumbs.add(thumb_path);
                bigPhotos.add(original_path);
            }
        }

        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TempletActivity.startAction(mContext,item.getGoods_id(),item.getBrand_id());
            }
        });
        /** 动态内容*/
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cards of type P open the goods page from any row; other cards open the media URL
                // only on link rows (type 3), and on other rows the tap does nothing.
                if(item.getType().equals("P")){
                    GoodsActivity.startAction(mContext,item.getGoods_id());
                }else if(type == 3){
                    WebActivity.startAction(mContext,item.getMedia_url(),"",false,"");
                }
            }
        });

        switch (type) {
            case 2:

                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plays the card's media URL in a full-screen JZVideoPlayerStandard with
                        // an empty title.
                        JZVideoPlayer.startFullscreen(mContext, JZVideoPlayerStandard.class, item.getMedia_url(), "");
                    }
                });
                if (thumbs.size() > 0) {

                    // Glide caches both the source and the transformed image on disk, crops to
                    // fill iv_image and shows ic_empty_picture on failure; with no images this
                    // load is skipped.
                    RequestBuilder<Drawable> request = Glide
                            .with(mContext).load(thumbs.get(0))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .centerCrop()
                            .error(R.drawable.ic_empty_picture);
                    // Adds a cross-fade when the image arrives; into starts the load.
                    request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    request.into(iv_image);
                }
                break;
            case 3:

                // Link rows show the first image, if any, as the link thumbnail.
                if (thumbs.size() > 0) {
                    ImageLoaderUtils.display(mContext,iv_url_image,thumbs.get(0));
                }
                tv_url_title.setText(item.getTitle());
                // The whole link block opens the media URL in WebActivity, like a content tap on
                // this row type.
                ll_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startAction(mContext,item.getMedia_url(),"",false,"");
                    }
                });
                break;
            default:// 多图动态


                if (thumbs.size() > 0) {
                    // 显示数据
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Width fills the parent and height wraps the grid before it is shown.
                    multiImageView.setLayoutParams(params);
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(thumbs);
                    multiImageView.setOnItemClickListener(new GridImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The tapped grid position indexes bigPhotos, so the pager opens on
                            // the full-size version of that image; mContext must be an Activity or
                            // this cast fails.
                            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, bigPhotos, position);
                        }
                    });
                } else {
                    // Hidden when the card has no images, so a reused holder does not show a
                    // previous card's grid.
                    multiImageView.setVisibility(View.GONE);
                }
                break;
        }

        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    GoodsActivity.startAction(mContext,item.getGoods_id());
                }
            }
        });

    }

    /**
     * btn_tc's click handler reads this field when tapped, so a listener set after setData still
     * takes effect.
     */
    public void setOnItemClickListener(GoodsBarListener onItemClickListener) {
         this.onItemClickListener = onItemClickListener;
     }

}
