/*
 * Shows product SKUs in a single row type. SkuListViewHolder.create builds each row from the
 * adapter's context, and onBindViewHolder passes the ProductSku, its position and the image URL
 * root to the holder.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.main.viewholder.SkuListViewHolder;

import java.util.List;

public class SkuListAdapter extends  BaseReclyerViewAdapter<ProductSku> {

    // 默认类型
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    // 图片类型
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;
    // 视频类型
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;
    // 网页类型
    public static final int ITEM_VIEW_TYPE_URL = 3;

    /**
     * Null until setImgUrlRoot is called; the current value is passed on at each bind.
     */
    private String imgUrlRoot;

    private Context mContext;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public SkuListAdapter(Context context, List<ProductSku> data) {
        super(context);
        this.mContext = context;
        setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, so create receives type 1 for every row.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SkuListViewHolder) {
            ((SkuListViewHolder) holder).setData(get(position), position, imgUrlRoot);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SkuListViewHolder.create(mContext, viewType);
    }
}
