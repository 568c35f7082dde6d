/*
 * Binds one brand group of the order preview: icon, name, item count, subtotal, delivery fee,
 * goods lines and an editable message. Typed message text is written straight back into the bound
 * ShoppingCart through the item field. setData clears that field while it fills the views and sets
 * it only at the end. That way neither the rebinding text nor a recycled holder's old group
 * receives the wrong message.
 */
package com.jp.mt.ui.goods.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.goods.adapter.OrderPreviewDetailAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.util.PriceFormatter;

/**
 * One brand group of the order preview: its goods lines, totals, delivery fee and the buyer's
 * message, which is written back into the group.
 */
public class OrderPreviewListViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private ImageView iv_icon;
    private TextView tv_brand_name;
    private TextView tv_goods_count;
    private TextView tv_goods_amount;
    private TextView tv_express_fee;
    private EditText et_message;
    private RecyclerView recyclerView;
    /**
     * The group that message edits go to; null while setData is filling the views.
     */
    private ShoppingCart item;

    public OrderPreviewListViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = (TextView) itemView.findViewById(R.id.tv_goods_amount);
        tv_express_fee = (TextView) itemView.findViewById(R.id.tv_express_fee);
        et_message = (EditText) itemView.findViewById(R.id.et_message);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without this guard, the setText in setData would write the new group's message
                // into the group the holder showed before.
                if (item != null) {
                    item.setMessage(s.toString());
                }
            }
        });
    }

    /**
     * Inflated with no parent, so full-width, wrap-height layout params are set by hand.
     */
    public static OrderPreviewListViewHolder create(Context context, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_order_preview_group, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderPreviewListViewHolder(root, context);
    }

    public void setData(ShoppingCart group, int position, String imgUrlRoot) {
        // Cleared first so that the message setText below updates no group.
        item = null;
        ImageLoaderUtils.display(mContext, iv_icon, group.getBrand_icon());
        tv_brand_name.setText(group.getBrand_name());
        // Shown as "共N件"; a subquantity of 2 reads "共2件".
        tv_goods_count.setText("共" + group.getSubQuantity() + "件");
        tv_goods_amount.setText(PriceFormatter.format(group.getSubAmount()));
        tv_express_fee.setText(PriceFormatter.format(group.getExpress_fee()));
        et_message.setText(group.getMessage());
        // A new detail adapter is built on each bind, so each group shows only its own lines.
        recyclerView.setAdapter(new OrderPreviewDetailAdapter(mContext, group.getDetial()));
        // Set last, after every view holds the new group's values; from here on, typing changes
        // this group.
        item = group;
    }
}
