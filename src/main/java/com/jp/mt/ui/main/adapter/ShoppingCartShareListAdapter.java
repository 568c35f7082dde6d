/*
 * Shows shopping carts as share rows, every row of type 1, each created by
 * ShoppingCartShareListViewHolder.create from the adapter's context. Binding hands the cart, its
 * position and the image URL root to the holder. The list is stored by the base adapter through
 * setData in the constructor.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.viewholder.ShoppingCartShareListViewHolder;

import java.util.List;

public class ShoppingCartShareListAdapter extends  BaseReclyerViewAdapter<ShoppingCart> {

    // 默认类型
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    // 图片类型
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;
    // 视频类型
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;
    // 网页类型
    public static final int ITEM_VIEW_TYPE_URL = 3;

    /**
     * Null until setImgUrlRoot is called; whatever value is current at the moment of binding is
     * passed on.
     */
    private String imgUrlRoot;

    private Context mContext;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public ShoppingCartShareListAdapter(Context context, List<ShoppingCart> data) {
        super(context);
        this.mContext = context;
        setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first, then the holder-specific data is set.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ShoppingCartShareListViewHolder) {
            ((ShoppingCartShareListViewHolder) holder).setData(get(position), position, imgUrlRoot);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ShoppingCartShareListViewHolder.create(mContext, viewType);
    }
}
