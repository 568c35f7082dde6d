/*
 * Backs the outer list of MutliOrderInfo entries, each shown by an OrderMutliListViewHolder built
 * by that holder's factory with the shared click listener. Every row reports ITEM_VIEW_TYPE_IMAGE.
 * Both bind paths give the holder its item, position and the total item count. The last argument
 * is true only when partial-update payloads are present.
 */
package com.jp.mt.ui.goods.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.goods.activity.OrderMultiActivity;
import com.jp.mt.ui.goods.bean.MutliOrderInfo;
import com.jp.mt.ui.goods.viewholder.OrderMutliListViewHolder;

import java.util.List;

public class OrderMutliListAdapter extends BaseReclyerViewAdapter<MutliOrderInfo> {
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;
    public static final int ITEM_VIEW_TYPE_URL = 3;
    private String imgUrlRoot;
    private OrderMutliListViewHolder.OnItemClickListener onItemClickListener;
    public OrderMutliListAdapter(OrderMultiActivity context, List<MutliOrderInfo> data, OrderMutliListViewHolder.OnItemClickListener onItemClickListener) {
        super(context);
        mContext=context;
        this.onItemClickListener=onItemClickListener;
        setData(data);
    }

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant, so the factory is always asked for the image-type holder.
        return ITEM_VIEW_TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof OrderMutliListViewHolder) {
            ((OrderMutliListViewHolder) holder).setData(get(position),position,getItemCount(),false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener passed at construction goes to every holder the factory creates.
        return OrderMutliListViewHolder.create(mContext, viewType,onItemClickListener);
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Example: notifyItemChanged(3, payload) arrives here with a non-empty payload list and
        // calls setData for item 3 with true; a plain notifyItemChanged(3) gives an empty list and
        // false.
        super.onBindViewHolder(holder, position);
        if (holder instanceof OrderMutliListViewHolder) {
            if (payloads.isEmpty()){
                ((OrderMutliListViewHolder) holder).setData(get(position),position,getItemCount(),false);
            }else {
                ((OrderMutliListViewHolder) holder).setData(get(position),position,getItemCount(),true);
            }

        }
    }
}
