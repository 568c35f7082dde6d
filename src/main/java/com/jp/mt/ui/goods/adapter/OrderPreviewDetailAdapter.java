/*
 * Renders the read-only cart items of one group in an order preview, all with the
 * item_preview_product_detail layout. Each row shows the title, the user price, the original
 * price, the cover image, the joined spec text and the quantity.
 */
package com.jp.mt.ui.goods.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;

import java.util.List;

public class OrderPreviewDetailAdapter extends MultiItemRecycleViewAdapter<ShoppingCartDetail> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    private Context mContext;
    private String imgUrlRoot;
    public OrderPreviewDetailAdapter(Context context, List<ShoppingCartDetail> data) {
        super(context, data, new MultiItemTypeSupport<ShoppingCartDetail>() {
            @Override
            public int getItemViewType(int position, ShoppingCartDetail data) {
                // The switch tests a constant, so every row is TYPE_PHOTO_ITEM.
                switch (TYPE_PHOTO_ITEM) {
                    case TYPE_ITEM:
                    case TYPE_PHOTO_ITEM:
                        return TYPE_PHOTO_ITEM;
                    default:
                        return TYPE_PHOTO_ITEM;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Every view type maps to the same layout.
                switch (viewType) {
                    case TYPE_ITEM:
                        return R.layout.item_preview_product_detail;
                    case TYPE_PHOTO_ITEM:
                        return R.layout.item_preview_product_detail;
                    default:
                        return R.layout.item_preview_product_detail;
                }
            }

        });
        mContext=context;
    }
    //赋值
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ShoppingCartDetail data,int position) {
        holder.setText(R.id.tv_title, data.getTitle());
        // Numeric prices are turned into text by concatenating them with an empty string.
        holder.setText(R.id.tv_real_price,data.getUser_price()+"");
        holder.setText(R.id.tv_old_price,data.getPrice()+"");
        ImageView img=((ImageView)holder.getView(R.id.img_cover));
        // The cover image URL is loaded through ImageLoaderUtils into the row's image view.
        ImageLoaderUtils.display(mContext, img,data.getCover_img());
        // The two specs are joined with no separator, so "Red" and "XL" show as "RedXL".
        holder.setText(R.id.tv_sku_title,data.getGoods_spec1()+data.getGoods_spec2());
        holder.setText(R.id.tv_number,data.getQuantity()+"");
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ShoppingCartDetail item) {
        // The holder's position is computed and passed along, but setItemValues does not read it.
        setItemValues(holder,item,getPosition(holder));
    }
}
