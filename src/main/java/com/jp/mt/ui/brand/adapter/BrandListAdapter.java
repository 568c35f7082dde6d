/*
 * Shows Brand items in a RecyclerView as one card each, using the item_brand_list layout. Tapping
 * a card opens BrandActivity with that brand serialized to JSON. Each logo URL is imgUrlRoot
 * followed by the brand's logo path, so the root should be set before items bind.
 */
package com.jp.mt.ui.brand.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;

import java.util.List;

public class BrandListAdapter extends MultiItemRecycleViewAdapter<Brand> {
   public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;

    private String imgUrlRoot = "";

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public BrandListAdapter(Context context, List<Brand> datas) {
        // Every item reports TYPE_PHOTO_ITEM and every type maps to the same layout, so TYPE_ITEM
        // is never produced here.
        super(context, datas, new MultiItemTypeSupport<Brand>() {

            @Override
            public int getItemViewType(int postion, Brand brand) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewtype) {
                return R.layout.item_brand_list;
            }
        });
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, Brand item) {
        int position = getPosition(holder);
        setItemValues(holder, item, position);
    }


    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final Brand data, int position) {
        holder.setText(R.id.tv_brand_name, data.getBrand_name());
        holder.setText(R.id.tv_brand_company, data.getCompany());
        holder.setText(R.id.tv_brand_company_desc, data.getCompany_desc());
        // Concatenating with an empty string turns the numeric count into text before it is set.
        holder.setText(R.id.tv_brand_goods_count, data.getGoods_count() + "");
        holder.setText(R.id.tv_brand_buy_back, data.getBuy_back());
        // The logo path is added to the root as-is: a root of "img/" and a logo of "a.png" give
        // "img/a.png", and with the root left empty only the logo path is used.
        holder.setImageUrl(R.id.iv_bg, imgUrlRoot + data.getLogo());
        holder.setOnClickListener(R.id.cv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is final, so each listener opens the brand this row was bound with.
                BrandActivity.startAction(mContext, JsonUtils.toJson(data));
            }
        });
    }
}
