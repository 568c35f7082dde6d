/*
 * Shows ProductCard items for sharing, taking each card's view_type as the RecyclerView view type.
 * Unlike TemplateListAdapter, it gives TemplateShareListViewHolder.create the hosting
 * TemplateShareListFrament instead of a logo flag and a listener. Its URL type constant is 2
 * rather than 3.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;
import com.jp.mt.ui.template.viewholder.TemplateShareListViewHolder;

import java.util.List;

public class TemplateShareListAdapter extends BaseReclyerViewAdapter<ProductCard> {
    private Context mContext;

    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;//默认
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;//图片模板
    public static final int ITEM_VIEW_TYPE_URL = 2;


    private String imgUrlRoot;
    /**
     * Given to every view holder this adapter creates.
     */
    private TemplateShareListFrament frament;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }


    public TemplateShareListAdapter(Context context, List<ProductCard> datas,
                                    TemplateShareListFrament frament) {
        super(context);
        this.mContext = context;
        this.frament = frament;
        setData(datas);
    }


    @Override
    public int getItemViewType(int position) {
        // Returned unchanged: a card with view_type 1 yields type 1, equal to
        // ITEM_VIEW_TYPE_IMAGE.
        int type = getData().get(position).getView_type();
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first, and then only TemplateShareListViewHolder instances receive the
        // card, its position and the current imgUrlRoot.
        super.onBindViewHolder(holder, position);
        if (holder instanceof TemplateShareListViewHolder) {
            ((TemplateShareListViewHolder) holder).setData(get(position), position, imgUrlRoot);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TemplateShareListViewHolder.create(mContext, viewType, frament);
    }

}
