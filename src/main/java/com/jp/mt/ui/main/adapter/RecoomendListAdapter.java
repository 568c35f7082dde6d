/*
 * Shows recommended products in a RecyclerView, one inflated row per RecommendProduct.
 * onCreateViewHolder inflates the row and the ViewHolder caches its child views. onBindViewHolder
 * then fills those views with the cover image, title, price and income, and wires a tap that opens
 * GoodsActivity for that product's goods id. The list is held by reference and replaced through
 * setData, which triggers a full redraw; a null list shows no rows.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.bean.RecommendProduct;

import java.util.List;

public class RecoomendListAdapter extends RecyclerView.Adapter<RecoomendListAdapter.ViewHolder>{

    /**
     * May be null; getItemCount treats null as empty, so onBindViewHolder is only asked for
     * positions below the list size.
     */
    private List<RecommendProduct> data;

    private RecyclerView parentRecycler;

    private Context mContext;

    public RecoomendListAdapter(Context mContext,List<RecommendProduct> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Declared final so the click listener below can still read this row's goods id when the
        // row is tapped later.
        final RecommendProduct product = data.get(position);
        //显示图片
        Glide.with(viewHolder.itemView.getContext()).load(product.getCover_img()).into(viewHolder.imageView);
        viewHolder.tv_title.setText(product.getTitle());
        // Concatenating with an empty string turns the numeric price and income into their default
        // text form for setText.
        viewHolder.tv_price.setText("" + product.getPrice());
        viewHolder.tv_income.setText("" + product.getIncome());
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity from the context given to the constructor, not from the
                // tapped row's own context.
                GoodsActivity.startAction(mContext,product.getGoods_id());
            }
        });

        //无收益时隐藏收益并显示锁图标
        if(product.getIncome() <= 0 ){
            // Both branches set all three views because a recycled holder keeps the visibility
            // left by its previous item. For example, an income of 0 hides the income label and
            // value and shows the lock, while a positive income restores them and hides the lock.
            viewHolder.tv_income_txt.setVisibility(View.GONE);
            viewHolder.tv_income.setVisibility(View.GONE);
            viewHolder.iv_lock.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_income_txt.setVisibility(View.VISIBLE);
            viewHolder.tv_income.setVisibility(View.VISIBLE);
            viewHolder.iv_lock.setVisibility(View.GONE);
        }
    }

    public void setData(List<RecommendProduct> data) {
        this.data = data;
        // The earlier list is dropped and every visible row is rebound, with no per-item change
        // tracking.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_product_master, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;

        private RecyclerView.LayoutParams params;

        private LinearLayout ll_root;

        private TextView tv_title;

        private TextView tv_price;
        private TextView tv_income_txt;
        private TextView tv_income;

        private ImageView iv_lock;


        public ViewHolder(View itemView) {
            super(itemView);

            // Each child view is looked up once here, so binding does not search the row again.
            iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_income = (TextView) itemView.findViewById(R.id.tv_income);
            tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);
            ll_root=(LinearLayout)itemView.findViewById(R.id.ll_root);
        }

        @Override
        public void onClick(View view) {
        }
    }

}
