/*
 * Shows a list of ProductCard items in a RecyclerView, with each card's view_type choosing its
 * view type. The base adapter holds the list. onCreateViewHolder hands the view type, showLogo and
 * the click listener to TemplateListViewHolder.create, and onBindViewHolder passes the card, its
 * position and imgUrlRoot to that holder.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.viewholder.TemplateListViewHolder;

import java.util.List;

public class TemplateListAdapter extends BaseReclyerViewAdapter<ProductCard> {
    private Context mContext;

    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;//默认
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;//图片模板
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;//视频模板
    public static final int ITEM_VIEW_TYPE_URL = 3;


    /**
     * Read at each bind, so setting it after rows are bound only affects rows bound afterwards.
     */
    private String imgUrlRoot;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    private int showLogo = 0;
    private GoodsBarListener onItemClickListener;

    public TemplateListAdapter(Context context, List<ProductCard> datas, int showLogo, GoodsBarListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.showLogo = showLogo;
        this.onItemClickListener = onItemClickListener;
        setData(datas);
    }


    @Override
    public int getItemViewType(int position) {
        // Returned as is, with no range check: a card with view_type 2 gets type 2, the value of
        // ITEM_VIEW_TYPE_VIDEO.
        int type = getData().get(position).getView_type();
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first, and only TemplateListViewHolder instances then receive the card
        // data.
        super.onBindViewHolder(holder, position);
        if (holder instanceof TemplateListViewHolder) {
            ((TemplateListViewHolder) holder).setData(get(position), position, imgUrlRoot);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TemplateListViewHolder.create(mContext, viewType, showLogo, onItemClickListener);
    }

}
