/*
 * Binds ProductCard items to TemplateFavoriteListViewHolder views. Each item's own view_type
 * chooses the holder layout, and the shared image URL prefix and owning fragment are passed to
 * every holder.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.template.viewholder.TemplateFavoriteListViewHolder;

import java.util.List;

public class TemplateFavoriteListAdapter extends BaseReclyerViewAdapter<ProductCard> {

    private Context mContext;
    private String imgUrlRoot;
    private TemplateFavoriteListFrament frament;

    /**
     * 单图.
     */
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;

    /**
     * 链接.
     */
    public static final int ITEM_VIEW_TYPE_URL = 2;
    /**
     * Value 0; the two named types above are 1 and 2.
     */
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;


    public TemplateFavoriteListAdapter(Context context, List<ProductCard> datas ,  TemplateFavoriteListFrament frament) {
        super(context);
        this.mContext = context;
        this.frament = frament;
        // Stored by the base class and read back through getData() and get().
        setData(datas);

    }

    /**
     * Null until setImgUrlRoot is called, and passed as is to every bind.
     */
    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each ProductCard, so it must be a value
        // TemplateFavoriteListViewHolder.create accepts.
        return getData().get(position).getView_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the fragment, along with the view type chosen above.
        return TemplateFavoriteListViewHolder.create(mContext, viewType , frament);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The type check lets the base class bind other holder types without this cast failing.
        if (holder instanceof TemplateFavoriteListViewHolder) {
            ((TemplateFavoriteListViewHolder) holder).setData(get(position), position , imgUrlRoot);
        }
    }
}
