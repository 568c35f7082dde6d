/*
 * Adapts a list of ProductCard search results to RecyclerView, with list storage kept by the base
 * adapter. Each card's own view_type decides the row kind, and that kind is handed to
 * SearchResultViewHolder.create together with the SearchResultActivity. Binding passes the card,
 * its position and the shared image URL root to the holder.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.main.activity.SearchResultActivity;
import com.jp.mt.ui.main.viewholder.SearchResultViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

public class SearchResultAdapter extends  BaseReclyerViewAdapter<ProductCard> {

    // 默认类型
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    // 图片类型
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;

    // 网页类型
    public static final int ITEM_VIEW_TYPE_URL = 2;

    /**
     * Prefix handed to every holder at bind time; it stays null until setImgUrlRoot is called, so
     * it should be set before rows bind.
     */
    private String imgUrlRoot;

    private Context mContext;

    private SearchResultActivity frament;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public SearchResultAdapter(Context context, List<ProductCard> data,SearchResultActivity frament) {
        super(context);
        this.mContext = context;
        this.frament = frament;
        setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the data, so a card whose view_type is 2 gets a holder
        // created for type 2.
        return getData().get(position).getView_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's bind always runs first; holders of any other class get only that.
        super.onBindViewHolder(holder, position);
        if (holder instanceof SearchResultViewHolder) {
            ((SearchResultViewHolder) holder).setData(get(position), position, imgUrlRoot);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SearchResultViewHolder.create(mContext, viewType,frament);
    }
}
