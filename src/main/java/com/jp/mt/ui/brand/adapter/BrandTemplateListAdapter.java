/*
 * Binds ProductCard items to BrandTemplateListViewHolder rows, letting each card choose its own
 * view type. Every bind passes in the shared imgUrlRoot and isFranchiser values. Changing them
 * through the setters affects only rows bound afterwards.
 */
package com.jp.mt.ui.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.brand.viewholder.BrandTemplateListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

public class BrandTemplateListAdapter extends BaseReclyerViewAdapter<ProductCard> {

    private String imgUrlRoot;
    /**
     * Passed unchanged to every holder; it stays 0 until setIsFranchiser is called.
     */
    private int isFranchiser;

    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;

    public static final int ITEM_VIEW_TYPE_IMAGE = 1;

    public static final int ITEM_VIEW_TYPE_URL = 2;

    private Context mContext;


    public BrandTemplateListAdapter(Context context, List<ProductCard> dataList) {
        super(context);
        mContext = context;
        setData(dataList);
    }

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setIsFranchiser(int isFranchiser) {
        this.isFranchiser = isFranchiser;
    }

    /**
     * The type comes straight from each card's view_type, and onCreateViewHolder passes it to
     * BrandTemplateListViewHolder.create unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getView_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only holders of this class receive the card data; other holders keep whatever the base
        // bind set.
        if (holder instanceof BrandTemplateListViewHolder) {
            ((BrandTemplateListViewHolder) holder).setData(
                    get(position), position, imgUrlRoot, isFranchiser
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BrandTemplateListViewHolder.create(mContext, viewType);
    }

}
