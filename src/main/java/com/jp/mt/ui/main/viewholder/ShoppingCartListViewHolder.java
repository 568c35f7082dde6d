/*
 * Builds one shopping-cart group row: a brand header, subtotal texts, a select checkbox, a delete
 * icon and a nested vertical list of the group's items. The static create inflates the row and the
 * constructor caches its child views, so setData can be called repeatedly as the RecyclerView
 * recycles the holder. Checkbox and delete clicks are reported through OnItemClickListener with
 * the row position and the group's id. The same listener is also passed to the nested
 * ShoppingCartDetailAdapter, so item-level clicks reach the same receiver.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.main.adapter.ShoppingCartDetailAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.util.PriceFormatter;

public class ShoppingCartListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    public TextView tv_brand_name;
    public TextView tv_goods_count;
    public TextView tv_goods_amount;
    public TextView tv_goods_amount_sell;
    public ImageView iv_icon;
    public ImageView iv_detele;
    public RecyclerView recyclerView;
    public CheckBox cb_select;
    private ShoppingCartDetailAdapter adapter;
    /**
     * May be null. Each click handler checks it first and drops the click when it is null.
     */
    private OnItemClickListener onItemClickListener;
    private LinearLayoutManager mLinearLayoutManager;


    public ShoppingCartListViewHolder(View rootView, Context mContext, int type,  OnItemClickListener onItemClickListener) {
        super(rootView);
        this.itemView = rootView;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        initView();
    }

    /**
     * 创建ViewHolder
     * @param context
     * @param type
     * @return
     */
    public static ShoppingCartListViewHolder create(Context context,  int type, OnItemClickListener onItemClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the layout's own root layout params are not applied.
        // That is why the next step sets them explicitly.
        View root = inflater.inflate(R.layout.item_shopping_cart_group, null);
        // 设置内容布局的宽为充满父控件
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ShoppingCartListViewHolder(root, context, type, onItemClickListener);
    }

    private void initView() {
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = (TextView) itemView.findViewById(R.id.tv_goods_amount);
        tv_goods_amount_sell = (TextView) itemView.findViewById(R.id.tv_goods_amount_sell);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
        iv_detele = (ImageView) itemView.findViewById(R.id.iv_detele);
    }

    public void setData(final ShoppingCart item, final int position, String objectId, boolean isPositive, boolean flag) {
        // On a null item the views keep whatever the previous binding put there.
        if(item == null) return;
        tv_goods_count.setText("共" + item.getSubQuantity() + "件");
        tv_goods_amount.setText(PriceFormatter.format(item.getSubAmount()) + "");
        tv_goods_amount_sell.setText(PriceFormatter.format(item.getSubAmountSale()) + "");
        // With isPositive true, only the three subtotal texts are refreshed, for example after a
        // quantity change. The brand, checkbox, listeners and nested list keep what an earlier
        // full bind set, so a holder must get at least one full bind first.
        if(isPositive) return;
        tv_brand_name.setText(item.getBrand_name());
        ImageLoaderUtils.display(mContext, iv_icon, item.getBrand_icon());

        // Only a selectBuy of exactly 1 counts as checked. Any other value, such as 0 or 2, clears
        // the box.
        if(item.getSelectBuy() == 1) {
            cb_select.setChecked(true);
        } else {
            cb_select.setChecked(false);
        }
        cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself. The value
                // read here is the new state, sent as 1 or 0.
                boolean checked = cb_select.isChecked();
                if(onItemClickListener != null) {
                    onItemClickListener.onCheckBoxClick(position, checked ? 1: 0, item.getId());
                }
            }
        });

        iv_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onDeleteButtonClick(position, item.getId());
                }
            }
        });

        // A new adapter and layout manager are made on every full bind, so the nested list always
        // reflects this item's detail list rather than a recycled row's.
        adapter = new ShoppingCartDetailAdapter(mContext, item.getDetial(), position);
        // The adapter gets the listener as it is now. A later setOnItemClickListener call does not
        // reach it until the next full setData.
        adapter.setOnItemClickListener(onItemClickListener, item.getMain_goods_id());
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onViewClick(int showId, int position);
        void onCheckBoxClick(int position, int selectId, int productId);
        void onDeleteButtonClick(int position, int productId);
    }

    /**
     * The checkbox and delete handlers read this field when clicked, so a replacement takes effect
     * for them at once.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
