/*
 * Shows shopping cart groups, one ShoppingCartListViewHolder per ShoppingCart, all of a single row
 * type. The click listener given to the constructor is passed to each holder when it is created.
 * Each bind hands the holder's setData the cart, its position, the image URL root, a
 * partial-update flag and the current edit mode.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.viewholder.ShoppingCartListViewHolder;

import java.util.List;

public class ShoppingCartListAdapter extends  BaseReclyerViewAdapter<ShoppingCart> {

    // 默认类型
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    // 图片类型
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;
    // 视频类型
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;
    // 网页类型
    public static final int ITEM_VIEW_TYPE_URL = 3;

    private ShoppingCartListViewHolder.OnItemClickListener onItemClickListener;

    private String imgUrlRoot;
    /**
     * Read only at bind time; setEdit does not notify, so rows already on screen change only once
     * they are rebound.
     */
    private boolean isEdit;
    private Context mContext;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public ShoppingCartListAdapter(Context context, List<ShoppingCart> data, ShoppingCartListViewHolder.OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, so every holder comes from create with type 1.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ShoppingCartListViewHolder) {
            ((ShoppingCartListViewHolder) holder).setData(get(position), position, imgUrlRoot, false,isEdit);
        }
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ShoppingCartListViewHolder.create(mContext, viewType,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ShoppingCartListViewHolder) {
            // An empty payload list means a full bind and passes false; any payload, whatever it
            // holds, passes true.
            if(payloads.isEmpty())
                ((ShoppingCartListViewHolder) holder).setData(get(position), position, imgUrlRoot, false,isEdit);
            else
                ((ShoppingCartListViewHolder) holder).setData(get(position), position, imgUrlRoot, true,isEdit);
        }
    }
}
