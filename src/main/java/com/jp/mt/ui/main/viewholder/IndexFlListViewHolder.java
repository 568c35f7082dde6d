/*
 * Binds a product card, together with a grid of up to four thumbnails, into a row of a
 * RecyclerView. create inflates the row, and the constructor reads the user's group id before
 * initView finds the child views, creates one IndexFlGridAdapter for the holder and sets the
 * btn_tc background. On each bind, setData fills the cover, sort name, title, price, income and
 * counts, toggles the lock and badge icons, rebuilds the thumbnail list and hands it to the shared
 * grid adapter. Tapping the row, btn_tc or any thumbnail opens GoodsActivity for the card, while
 * btn_mt opens TempletActivity.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.adapter.IndexFlGridAdapter;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class IndexFlListViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_image;
    public TextView tv_title;
    public TextView tv_sales;
    public TextView tv_share;
    public TextView tv_price;
    public TextView btn_tc;
    public TextView btn_mt;
    public TextView tv_sort_name;
    public LinearLayout ll_root;
    public ImageView iv_lock;
    public ImageView iv_zy;
    private int position;

    private GoodsFragment frament;

    private String original_path = "";
    private String thumb_path = "";
    /**
     * Grid that shows the card's thumbnails through mIndexFlGridAdapter.
     */
    private NoScrollGridView gridview;
    /**
     * Created once in initView and reused across binds; only its data is swapped through reset.
     */
    private IndexFlGridAdapter mIndexFlGridAdapter;
    /**
     * Thumbnail paths for the current bind, replaced with a new list on each setData.
     */
    private List<String> imageDatas = new ArrayList<>();

    private GoodsBarListener goodsBarListener;
    private ProductCard circleItem;
    private int type;
    private Context mContext;
    private View itemView;

    /**
     * Group id read once in the constructor and compared with 1 in initView.
     */
    private int user_level=0;

    private AppApplication application;

    public TextView tv_income_txt;
    public TextView tv_income;
    public IndexFlListViewHolder(View itemView, Context context, final int type, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.frament = frament;
        this.goodsBarListener = goodsBarListener;
        this.application = (AppApplication)mContext.getApplicationContext();
        // Requires an AppApplication context with user info loaded, and must precede initView,
        // which reads user_level.
        this.user_level = application.getUserInfo().getGroup_id();
        initView();
    }


    public static IndexFlListViewHolder create(Context context, int type, GoodsFragment frament, GoodsBarListener goodsBarListener ) {
        // Inflated with a null parent, so the row root's layout parameters are not resolved
        // against the list here.
        return new IndexFlListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_fl_list, null), context,  type,frament, goodsBarListener);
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
        tv_sort_name = (TextView) itemView.findViewById(R.id.tv_sort_name);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        gridview = (NoScrollGridView)itemView.findViewById(R.id.gridview);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        iv_zy = (ImageView) itemView.findViewById(R.id.iv_zy);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);

        // Needs mContext, which the constructor sets before calling initView.
        mIndexFlGridAdapter = new IndexFlGridAdapter(mContext);

        // button background depends on the user's group level
        if(user_level>1){
            btn_tc.setBackgroundResource(R.drawable.btn_templet_send_02);
        }else{
            btn_tc.setBackgroundResource(R.drawable.btn_templet_montity_01);
        }
    }

    public void setData(final ProductCard item, int position, String url) {
        // A null card returns early, so the row and its grid keep the previous bind's content.
        if (item == null) {
            return;
        }
        ImageLoaderUtils.display(mContext,iv_image,item.getCover_img());

        // The card's sort value is shown above the product.
        tv_sort_name.setText(item.getSort());
        tv_title.setText(item.getTitle());
        // Price and income are FormatUtil.formatFloat output, turned into Strings by the
        // empty-string prefix.
        tv_price.setText(""+FormatUtil.formatFloat(item.getPrice()));
        tv_income.setText(""+FormatUtil.formatFloat(item.getIncome()));
        // Income of zero or less hides the amount and its label and shows the lock; positive
        // income shows them and hides the lock. Every branch sets all three views because rows are
        // reused.
        if(item.getIncome()<=0){
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }else{
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }
        // A positive brand_self value shows iv_zy, otherwise it is hidden.
        if(item.getBrand_self()>0){
            iv_zy.setVisibility(View.VISIBLE);
        }else{
            iv_zy.setVisibility(View.GONE);
        }
        tv_sales.setText(""+item.getSales());
        tv_share.setText(""+item.getForward());
        // Rebuilt each bind, capturing the final item so the tap opens the card currently bound.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });

        // show at most four thumbnails in the grid
        imageDatas = new ArrayList<>();
        // The count is capped at four: a card with 6 images shows the first 4, one with 2 shows 2,
        // and an empty list gives an empty grid. getImg_list must not be null.
        int size = 4;
        if(item.getImg_list().size()<4){
            size = item.getImg_list().size();
        }

        // Only each image's thumb path is collected, in list order.
        for(int i=0;i<size;i++){
            ShareImage shareImage = item.getImg_list().get(i);
            imageDatas.add(shareImage.getThumb_path());
        }
        // The same adapter is set again on every bind before reset supplies this card's
        // thumbnails.
        gridview.setAdapter(mIndexFlGridAdapter);
        mIndexFlGridAdapter.reset(imageDatas);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
        // The tapped thumbnail's position is ignored; any grid cell opens the goods page for the
        // whole card.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
        // btn_tc opens the same goods page as the row and the grid.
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
