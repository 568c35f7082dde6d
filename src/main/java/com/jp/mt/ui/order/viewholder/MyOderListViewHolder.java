/*
 * Merchant variant of the shared order row. It hides tv_mt and manages two extra buttons whose
 * visibility depends on the payment, shipping and ordered flags. setButtons runs on every bind,
 * partial refreshes included, so rebinding an order after a status change updates these buttons
 * without rebuilding the goods list. Taps are forwarded with the order number to the screen's
 * OnViewClickListener and are ignored when none was given.
 */
package com.jp.mt.ui.order.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.order.adapter.MyOrderDetailAdapter;
import com.jp.mt.ui.order.bean.MyOrder;

/**
 * Row for one merchant order: brand header, status, goods lines and the logistics, ordered, ship
 * and receipt buttons.
 * A tap on the row or a goods line opens the order detail.
 */
public class MyOderListViewHolder extends OrderRowViewHolder {

    public TextView tv_send;
    public TextView tv_ordered;
    private OnViewClickListener onViewClickListener;

    public MyOderListViewHolder(View rootView, Context context, int type, OnViewClickListener onViewClickListener) {
        super(rootView, context);
        this.onViewClickListener = onViewClickListener;
        tv_send = (TextView) itemView.findViewById(R.id.tv_send);
        tv_ordered = (TextView) itemView.findViewById(R.id.tv_ordered);
        // Hides the promoter-only button of the shared layout once, at creation.
        itemView.findViewById(R.id.tv_mt).setVisibility(View.GONE);
    }

    public static MyOderListViewHolder create(Context context, int type, OnViewClickListener onViewClickListener) {
        // Inflated with a null parent, so explicit RecyclerView layout params give the row full
        // width and content height.
        View root = LayoutInflater.from(context).inflate(R.layout.item_my_order_list, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyOderListViewHolder(root, context, type, onViewClickListener);
    }

    /**
     * Order matters: tv_send's visibility is set first, because the tv_ordered check reads it
     * back.
     */
    @Override
    protected void setButtons(final MyOrder item, final int position) {
        // Paid and not yet shipped (payment_status 2, express_status 1), as the 待发货 tab filters.
        if ("2".equals(item.getPayment_status()) && "1".equals(item.getExpress_status())) {
            tv_send.setVisibility(View.VISIBLE);
        } else {
            tv_send.setVisibility(View.GONE);
        }
        // Not yet placed with the supplier (is_ordered 0) while waiting to ship.
        if (tv_send.getVisibility() == View.VISIBLE && item.getIs_ordered() == 0) {
            // Example: payment_status "2", express_status "1" and is_ordered 0 show both buttons;
            // the same order with is_ordered 1 shows only tv_send; express_status "2" hides both.
            tv_ordered.setVisibility(View.VISIBLE);
        } else {
            tv_ordered.setVisibility(View.GONE);
        }
        // Listeners are set even while the buttons are hidden, and are replaced on each bind so
        // taps use the current item and position.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onSend(position, item.getOrderNo());
                }
            }
        });
        tv_ordered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy text joins name, phone and address with single spaces; a null part
                // appears as the text "null" through string concatenation.
                if (onViewClickListener != null) {
                    // The buyer's details, copied for placing the order with the supplier.
                    onViewClickListener.onOrdered(position, item.getOrderNo(),
                            item.getAccept_name() + " " + item.getAccept_phone() + " " + item.getAccept_address());
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter detailAdapter(final MyOrder item, int position) {
        // Rebuilt on each full bind; a goods-line tap opens the same order detail as a row tap.
        MyOrderDetailAdapter adapter = new MyOrderDetailAdapter(mContext, item.getDetail(), position);
        adapter.setOnViewClickListener(new MyOrderDetailAdapter.OnViewClickListener() {
            @Override
            public void onMainViewClick() {
                openOrder(item);
            }
        });
        return adapter;
    }

    /**
     * Logistics and receipt taps from the base class are passed on only when a listener was
     * supplied.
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
        void onExpress(int position, String expressUrl);

        void onSend(int position, String orderNo);

        void onOrdered(int position, String orderNo, String copyText);

        void onReceiving(int position, String orderNo);
    }
}
