/*
 * Base row holder that binds one MyOrder and leaves the variant-specific parts to subclasses
 * through four hooks. setData first updates the parts that follow the order's state: the status
 * text, the logistics and receipt buttons, then setButtons. A partial refresh stops there, while a
 * full bind also fills the brand, the totals, the nested goods list and the row tap. The base
 * class owns the logistics and receipt listeners but hands their taps to onExpress and
 * onReceiving, so each subclass decides where they go.
 */
package com.jp.mt.ui.order.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.order.activity.OrderInfoActivity;
import com.jp.mt.ui.order.bean.MyOrder;

/**
 * What the merchant and promoter order rows share: brand header, status, goods lines and the
 * logistics and confirm-receipt buttons. A tap on the row or a goods line opens the order detail.
 */
public abstract class OrderRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Hides RecyclerView.ViewHolder.itemView but is given the same root view, so both names refer
     * to one View.
     */
    protected View itemView;
    protected Context mContext;
    public ImageView iv_brand_icon;
    public TextView tv_brand_name;
    public TextView tv_status;
    public RecyclerView recyclerView;
    public TextView tv_goods_count;
    public TextView tv_amount;
    public TextView tv_express;
    public TextView tv_receiving;

    public OrderRowViewHolder(View rootView, Context context) {
        super(rootView);
        this.itemView = rootView;
        this.mContext = context;
        iv_brand_icon = (ImageView) itemView.findViewById(R.id.iv_brand_icon);
        tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        tv_express = (TextView) itemView.findViewById(R.id.tv_express);
        tv_receiving = (TextView) itemView.findViewById(R.id.tv_receiving);
    }

    /**
     * A partial refresh only updates the status line and the buttons.
     */
    public void setData(final MyOrder item, final int position, boolean partialRefresh) {
        // A null item leaves the row showing whatever it last bound.
        if (item == null) return;
        // The status text and the state-dependent buttons below run on partial refreshes too.
        tv_status.setText(item.getStatusTitle());
        // Logistics can be viewed once the order has a tracking link.
        if (item.getExpress_url() != null && !item.getExpress_url().equals("")) {
            tv_express.setVisibility(View.VISIBLE);
        } else {
            // A null or empty express_url hides the button.
            tv_express.setVisibility(View.GONE);
        }
        // Shipped and not yet received (status 2, express_status 2), as the 待收货 tab filters.
        if (item.getStatus() == 2 && "2".equals(item.getExpress_status())) {
            // status is compared as a number and express_status as a string; "2".equals keeps a
            // null express_status from throwing.
            tv_receiving.setVisibility(View.VISIBLE);
        } else {
            tv_receiving.setVisibility(View.GONE);
        }
        // Listeners are re-created on each bind, so a recycled row reports the position and order
        // of its current item.
        tv_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpress(position, item.getExpress_url());
            }
        });
        tv_receiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReceiving(position, item.getOrderNo());
            }
        });
        // Subclass buttons are set before the partial-refresh return, so they stay in step with
        // the status.
        setButtons(item, position);
        // On a partial refresh the nested adapter is not rebuilt, and the row tap keeps the item
        // from the last full bind.
        if (partialRefresh) return;
        tv_brand_name.setText(item.getBrand_name());
        ImageLoaderUtils.display(mContext, iv_brand_icon, item.getBrand_icon());
        // Example: a goods_count of 3 shows 共3件.
        tv_goods_count.setText("共" + item.getGoods_count() + "件");
        tv_amount.setText(item.getReal_amount());
        // A new layout manager and adapter on every full bind; the adapter comes from the subclass
        // hook, so goods-line taps follow the subclass's rules.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(detailAdapter(item, position));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrder(item);
            }
        });
    }

    /**
     * Shared by the row tap and the subclasses' goods-line taps; opens the detail screen by order
     * number.
     */
    protected void openOrder(MyOrder item) {
        OrderInfoActivity.startAction(mContext, item.getOrderNo());
    }

    /** The row's own buttons: their visibility and taps. */
    protected abstract void setButtons(MyOrder item, int position);

    /**
     * Called only on a full bind, to build the nested list for this item's goods lines.
     */
    protected abstract RecyclerView.Adapter detailAdapter(MyOrder item, int position);

    /**
     * Called from tv_express taps with the item's express_url, read when the tap happens.
     */
    protected abstract void onExpress(int position, String expressUrl);

    /**
     * Called from tv_receiving taps with the item's order number.
     */
    protected abstract void onReceiving(int position, String orderNo);
}
