/*
 * Binds one product card into a row of a RecyclerView list. The static create method inflates the
 * row layout and builds the holder. The constructor reads the user's group id from the
 * application, and initView looks up the child views and picks the btn_tc background from that id.
 * The adapter calls setData on each bind, which fills text and images from a ProductCard, toggles
 * the income and badge views, and sets click listeners that open TempletActivity or GoodsActivity
 * for that card's goods id.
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
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.R;

public class ClassifyProductListViewHolder extends RecyclerView.ViewHolder {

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

    private int position;

    private String original_path = "";
    private String thumb_path = "";

    private GoodsBarListener goodsBarListener;
    private ProductCard circleItem;
    private int type;
    private Context mContext;
    private View itemView;

    /**
     * Group id of the logged-in user, read once in the constructor, so the btn_tc background
     * chosen from it is not revisited when the holder is rebound.
     */
    private int user_level = 0;
    private AppApplication application;

    public TextView tv_income;

    public ClassifyProductListViewHolder(View itemView, Context context, final int type, GoodsBarListener goodsBarListener) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.goodsBarListener = goodsBarListener;
        // Requires the application context to be an AppApplication whose user info is already
        // loaded, because the group id is read here before any view exists.
        this.application = (AppApplication) mContext.getApplicationContext();
        this.user_level = application.getUserInfo().getGroup_id();
        // Must run after user_level is assigned, because initView branches on it.
        initView();
    }


    public static ClassifyProductListViewHolder create(Context context, int type, GoodsBarListener goodsBarListener ) {
        // Inflated with a null parent, so the row root's layout parameters are not resolved
        // against the RecyclerView here.
        return new ClassifyProductListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_product_list, null), context,  type,goodsBarListener);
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
        // A null card leaves every view as it was, so the row keeps what the previous bind put
        // there.
        if (item == null) {
            return;
        }

        ImageLoaderUtils.display(mContext,iv_image,item.getCover_img());

        tv_title.setText(item.getTitle());
        // Price and income are shown as FormatUtil.formatFloat output with a ￥ prefix.
        tv_price.setText("￥" + FormatUtil.formatFloat(item.getPrice()));
        tv_income.setText("￥"+FormatUtil.formatFloat(item.getIncome()));
        // Concatenating with an empty string yields a String, so the CharSequence overload of
        // setText is the one called.
        tv_sales.setText(""+item.getSales());
        tv_share.setText(""+item.getForward());
        // Income of zero or less hides the amount and its label and shows the lock icon; income
        // 2.5 shows both and hides the lock. Each branch sets all three views because a recycled
        // row still carries the previous card's visibility.
        if(item.getIncome()<=0){
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }else{
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }

        // A positive flag shows the badge and zero or less hides it, set on every bind for the
        // same recycling reason.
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
        // Listeners are replaced on every bind and capture the final item, so a click opens the
        // card last bound to this row.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
        // btn_tc opens the same goods page as a tap on the row itself.
        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });

    }

    /**
     * Replaces the listener passed to the constructor.
     */
    public void setOnItemClickListener(GoodsBarListener goodsBarListener) {
        this.goodsBarListener = goodsBarListener;
    }
}
