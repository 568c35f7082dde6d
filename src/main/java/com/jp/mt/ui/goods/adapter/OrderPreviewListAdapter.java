/*
 * Backs the outer list of ShoppingCart groups in an order preview. Every row's view type is the
 * order_type given to the constructor, so the holder factory builds one kind of holder for the
 * whole list. Binding passes each cart, its position and imgUrlRoot to the holder.
 */
package com.jp.mt.ui.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.goods.viewholder.OrderPreviewListViewHolder;
import com.jp.mt.ui.main.bean.ShoppingCart;

import java.util.List;

public class OrderPreviewListAdapter extends BaseReclyerViewAdapter<ShoppingCart> {
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;
    public static final int ITEM_VIEW_TYPE_URL = 3;
    private Context mContext;
    /**
     * Used as the view type of every row, so it chooses the holder kind the factory creates.
     */
    private int order_type;
    private String imgUrlRoot;
    public OrderPreviewListAdapter(Context context, List<ShoppingCart> data,int order_type) {
        super(context);
        mContext=context;
        this.order_type=order_type;
        setData(data);
    }

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, so holders can be recycled across the whole list.
        return order_type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // imgUrlRoot is read at bind time, so it should be set with setImgUrlRoot before rows
        // bind; until then holders receive null.
        if (holder instanceof OrderPreviewListViewHolder) {
            ((OrderPreviewListViewHolder) holder).setData(get(position),position,imgUrlRoot);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OrderPreviewListViewHolder.create(mContext, viewType);
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }
}
