package com.jp.mt.ui.brand.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jp.mt.R;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.viewholder.TemplateListViewHolder;

/**
 * The template-list product card used for a brand's products: no brand logo (the page is the
 * brand's own) and no goods-bar listener.
 */
public class BrandTemplateListViewHolder extends TemplateListViewHolder {

    public BrandTemplateListViewHolder(View itemView, Context context, int type) {
        super(itemView, context, type, 0, null);
    }

    public static BrandTemplateListViewHolder create(Context context, int type) {
        return new BrandTemplateListViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_templet_new, null), context, type);
    }

    public void setData(ProductCard item, int position, String imgUrlRoot, int isFranchiser) {
        setData(item, position, imgUrlRoot);
    }
}
