/*
 * Promoter variant of the shared order row. It hides the ship and ordered buttons that the common
 * layout also contains, keeps tv_mt, and forwards logistics, receipt and tv_mt taps to the
 * OnViewClickListener the screen supplies. OrderRowViewHolder.setData drives it, calling
 * setButtons on every bind and detailAdapter only on a full bind.
 */
package com.jp.mt.ui.order.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.order.adapter.MyMtOrderDetailAdapter;
import com.jp.mt.ui.order.bean.MyOrder;

/**
 * Row for one promoter order: brand header, status, goods lines and the logistics, re-share and
 * confirm-receipt buttons. A tap on the row or a goods line opens the order detail.
 */
public class MyMtOderListViewHolder extends OrderRowViewHolder {

    public TextView tv_mt;
    private OnViewClickListener onViewClickListener;

    public MyMtOderListViewHolder(View rootView, Context context, int type, OnViewClickListener onViewClickListener) {
        super(rootView, context);
        this.onViewClickListener = onViewClickListener;
        tv_mt = (TextView) itemView.findViewById(R.id.tv_mt);
        // The layout is shared with the merchant row, so the merchant-only buttons are hidden
        // once, at creation, and nothing here shows them again.
        itemView.findViewById(R.id.tv_send).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_ordered).setVisibility(View.GONE);
    }

    public static MyMtOderListViewHolder create(Context context, int type, OnViewClickListener onViewClickListener) {
        // Inflated with a null parent, so explicit RecyclerView layout params are set to make the
        // row full width with content height.
        View root = LayoutInflater.from(context).inflate(R.layout.item_my_order_list, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyMtOderListViewHolder(root, context, type, onViewClickListener);
    }

    @Override
    protected void setButtons(final MyOrder item, final int position) {
        // Re-registered on each bind, so a tap uses this row's current item and position rather
        // than those of an earlier bind.
        tv_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    // Passes the order's main goods id as actId; when no listener was given, the
                    // tap is ignored.
                    onViewClickListener.onMt(position, item.getMain_goods_id());
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter detailAdapter(final MyOrder item, int position) {
        // Rebuilt on each full bind; a tap on any goods line opens the same order detail as a tap
        // on the row.
        MyMtOrderDetailAdapter adapter = new MyMtOrderDetailAdapter(mContext, item.getDetail(), position);
        adapter.setOnViewClickListener(new MyMtOrderDetailAdapter.OnViewClickListener() {
            @Override
            public void onMainViewClick() {
                openOrder(item);
            }
        });
        return adapter;
    }

    /**
     * Logistics and receipt taps come from the base class's buttons and are passed on only when a
     * listener was supplied.
     */
    @Override
    protected void onExpress(int position, String expressUrl) {
        if (onViewClickListener != null) {
            onViewClickListener.onExpress(position, expressUrl);
        }
    }

    @Override
    protected void onReceiving(int position, String orderNo) {
        if (onViewClickListener != null) {
            onViewClickListener.onReceiving(position, orderNo);
        }
    }

    public interface OnViewClickListener {
        void onExpress(int position, String link);

        void onMt(int position, int actId);

        void onReceiving(int position, String outTradeNo);
    }
}
