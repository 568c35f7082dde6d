/*
 * Binds a product card into a goods-list row of a RecyclerView. create inflates the row and passes
 * the hosting GoodsFragment and a listener to the constructor, which reads the user's group id
 * before initView finds the child views and sets the btn_tc background from it. On each bind,
 * setData builds the cover image URL, fills counts, title, price and income, toggles the lock and
 * badge icons, and sets listeners that open TempletActivity or GoodsActivity. The url argument to
 * setData is the base for cover paths that are not already absolute.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.R;

public class GoodsListViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_image;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_sales;
    public TextView btn_tc;
    public TextView btn_mt;
    public TextView tv_share;
    public LinearLayout ll_root;
    public ImageView iv_lock;
    public ImageView iv_zy;
    public ImageView iv_fft;
    public TextView tv_income_txt;
    public TextView tv_income;
    private int position;

    /**
     * Fragment passed in at creation; kept for the holder's lifetime.
     */
    private GoodsFragment frament;

    private String original_path = "";
    private String thumb_path = "";

    private GoodsBarListener goodsBarListener;
    private ProductCard circleItem;
    private int type;
    private Context mContext;
    private View itemView;

    /**
     * Group id read once at construction; initView compares it with 1, and later binds do not
     * re-read it.
     */
    private int user_level=0;
    private AppApplication application;
    public GoodsListViewHolder(View itemView, Context context, final int type, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.frament = frament;
        this.goodsBarListener = goodsBarListener;
        this.application = (AppApplication)mContext.getApplicationContext();
        // Needs the application context to be an AppApplication with user info present, and must
        // come before initView, which reads user_level.
        this.user_level = application.getUserInfo().getGroup_id();
        initView();
    }


    public static GoodsListViewHolder create(Context context, int type, GoodsFragment frament, GoodsBarListener goodsBarListener ) {
        // The row is inflated without a parent view, so its root layout parameters are not applied
        // against the list here.
        return new GoodsListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, null), context,  type, frament,goodsBarListener);
    }

    private void initView() {
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_income = (TextView) itemView.findViewById(R.id.tv_income);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);
        btn_mt = (TextView) itemView.findViewById(R.id.btn_mt);
        btn_tc = (TextView) itemView.findViewById(R.id.btn_tc);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        iv_zy = (ImageView) itemView.findViewById(R.id.iv_zy);
        iv_fft = (ImageView) itemView.findViewById(R.id.iv_fft);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);

        // button background depends on the user's group level
        if(user_level>1){
            btn_tc.setBackgroundResource(R.drawable.btn_templet_send_02);
        }else{
            btn_tc.setBackgroundResource(R.drawable.btn_templet_montity_01);
        }
    }

    public void setData(final ProductCard item, int position, String url) {
        // A null card returns before any view is touched, leaving the previous bind's content in
        // place.
        if (item == null) {
            return;
        }
        // A cover path containing "http" anywhere is loaded as is; any other path is appended to
        // url, so url "U/" with cover "a.jpg" loads "U/a.jpg". The check needs a non-null cover
        // path.
        if(item.getCover_img().indexOf("http")!=-1){
            ImageLoaderUtils.display(mContext,iv_image,item.getCover_img());
        }else{
            ImageLoaderUtils.display(mContext,iv_image,url+item.getCover_img());
        }

        // Prefixing an empty string produces a String, so setText takes it as text.
        tv_sales.setText(""+item.getSales());
        tv_share.setText(""+item.getForward());
        tv_title.setText(item.getTitle());
        // Price and income are FormatUtil.formatFloat output with no currency prefix.
        tv_price.setText(""+FormatUtil.formatFloat(item.getPrice()));
        tv_income.setText(""+FormatUtil.formatFloat(item.getIncome()));
        // Zero or negative income hides the amount and label and shows the lock; positive income,
        // for example 3, does the opposite. All three views are set in both branches so a reused
        // row drops the last card's state.
        if(item.getIncome()<=0){
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }else{
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }
        // Each badge is shown for a positive flag and hidden otherwise, set on every bind.
        if(item.getBrand_self()>0){
            iv_zy.setVisibility(View.VISIBLE);
        }else{
            iv_zy.setVisibility(View.GONE);
        }
        if(item.getPay_mt()>0){
            iv_fft.setVisibility(View.VISIBLE);
        }else{
            iv_fft.setVisibility(View.GONE);
        }

        // Listeners are rebuilt per bind and capture the final item, so each tap opens the card
        // most recently bound.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
        // btn_tc leads to the same goods page as tapping the row.
        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
    }

    /**
     * Overwrites the listener given at construction.
     */
    public void setOnItemClickListener(GoodsBarListener goodsBarListener) {
        this.goodsBarListener = goodsBarListener;
    }
}
