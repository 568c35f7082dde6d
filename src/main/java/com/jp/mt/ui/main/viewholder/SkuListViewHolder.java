/*
 * Holds one SKU group row: a brand header, count and amount texts and a nested RecyclerView, found
 * once in initView from the inflated group layout. create inflates that layout and sets full-width
 * params before building the holder. setData leaves every view exactly as inflated, so any content
 * comes from whoever holds these public view fields.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.main.adapter.ShoppingCartDetailAdapter;

public class SkuListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    public TextView tv_brand_name;
    public TextView tv_goods_count;
    public TextView tv_goods_amount;
    public ImageView iv_icon;
    public RecyclerView recyclerView;
    private ShoppingCartDetailAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;


    /**
     * The type argument is accepted but not stored. Every holder uses the same layout.
     */
    public SkuListViewHolder(View rootView, Context mContext, int type) {
        super(rootView);
        this.itemView = rootView;
        this.mContext = mContext;
        initView();
    }

    /**
     * 创建ViewHolder
     * @param context
     * @param type
     * @return
     */
    public static SkuListViewHolder create(Context context,  int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent the XML root's layout params are dropped, so they are set explicitly
        // below.
        View root = inflater.inflate(R.layout.item_sku_list_group, null);
        // 设置内容布局的宽为充满父控件
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SkuListViewHolder(root, context, type);
    }

    private void initView() {
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = (TextView) itemView.findViewById(R.id.tv_goods_amount);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
    }

    /**
     * Nothing is written here. The views keep their inflated or previously set content across
     * recycling.
     */
    public void setData(final ProductSku item, final int position, String objectId) {

    }

}
