/*
 * Shows a list of orders in a RecyclerView, each MyOrder bound into a MyOderListViewHolder.
 * getItemViewType returns the same value for every row, so onCreateViewHolder always calls the
 * holder factory with type 1 and the click listener given at construction. On bind, the item from
 * get(position) goes to the holder's setData. The final flag is true only when the bind carries
 * payloads.
 */
package com.jp.mt.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.viewholder.MyOderListViewHolder;

import java.util.List;

public class MyOrderListAdapter extends BaseReclyerViewAdapter<MyOrder> {

    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;
    public static final int ITEM_VIEW_TYPE_URL = 3;
    private Context mContext;
    private MyOderListViewHolder.OnViewClickListener onViewClickListener;

    public MyOrderListAdapter(Context context, List<MyOrder> datas, MyOderListViewHolder.OnViewClickListener onViewClickListener) {
        super(context);
        this.mContext = context;
        this.onViewClickListener = onViewClickListener;
        setData(datas);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof MyOderListViewHolder) {
            ((MyOderListViewHolder) viewHolder).setData(get(position), position, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor's listener is handed to every holder, and this class offers no way to
        // replace it.
        return MyOderListViewHolder.create(mContext, viewType, onViewClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof MyOderListViewHolder) {
            // No payloads means a full rebind, so false is passed. Payloads from
            // notifyItemChanged(position, payload) make the flag true.
            if (payloads.isEmpty()) {
                ((MyOderListViewHolder) viewHolder).setData(get(position), position, false);
            } else {
                ((MyOderListViewHolder) viewHolder).setData(get(position), position, true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed at 1, so the default, video and url types are never produced here.
        return ITEM_VIEW_TYPE_IMAGE;
    }
}
