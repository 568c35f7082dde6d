/*
 * Shows one ProductCard in the item_search_result row. A tap on the row opens GoodsActivity with
 * the goods id. The follow button calls the activity's SubmitFavorite with the opposite of its
 * selected state, and the activity later calls setFavorite with the state the server confirmed.
 * The button's selected flag is the only follow state the row keeps.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.SearchResultActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.util.PriceFormatter;

/**
 * One found product: cover, title and price; a tap opens the product, the follow button follows or
 * unfollows it through the activity.
 */
public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private ImageView iv_cover;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_favorite;
    /**
     * The hosting screen; follow taps are sent to its SubmitFavorite.
     */
    private SearchResultActivity activity;

    public SearchResultViewHolder(View itemView, Context context, SearchResultActivity activity) {
        super(itemView);
        this.mContext = context;
        this.activity = activity;
        tv_favorite = (TextView) itemView.findViewById(R.id.tv_favorite);
        iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
    }

    public static SearchResultViewHolder create(Context context, int viewType, SearchResultActivity activity) {
        // The null parent drops the layout's root params, so the next line sets full width and
        // wrapped height.
        View root = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SearchResultViewHolder(root, context, activity);
    }

    public void setData(final ProductCard item, final int position, String imgUrlRoot) {
        ImageLoaderUtils.display(mContext, iv_cover, item.getCover_img());
        tv_title.setText(item.getTitle());
        tv_price.setText(PriceFormatter.format(item.getPrice()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
        // Each bind starts the button as not followed; it shows as followed only after a confirmed
        // follow comes back through setFavorite.
        setFavorite(0);
        tv_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: an unselected button sends state 1; after the reply "1" the activity
                // calls setFavorite(1), so the next tap sends 0. position is the one captured at
                // bind time.
                activity.SubmitFavorite(item.getGoods_id(), tv_favorite.isSelected() ? 0 : 1, position);
            }
        });
    }

    /**
     * Shows the row as followed (state 1) or not.
     */
    public void setFavorite(int state) {
        // The selected flag both styles the button and decides the state the next tap will send.
        tv_favorite.setSelected(state == 1);
        tv_favorite.setText(state == 1 ? R.string.own_a_followed : R.string.own_a_follow);
    }
}
