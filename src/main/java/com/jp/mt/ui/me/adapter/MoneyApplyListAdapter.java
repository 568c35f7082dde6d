/*
 * Displays MoneyApply records, one money_apply_list_item row each, with card number, bank, amount,
 * apply time and status title shown as plain text. The superclass calls convert for each bound
 * row, and convert passes the work to setItemValues; no click handling is attached.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.bean.MoneyApply;
import com.jp.mt.R;

import java.util.List;

public class MoneyApplyListAdapter extends MultiItemRecycleViewAdapter<MoneyApply> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    private String imgUrlRoot;

    public MoneyApplyListAdapter(Context context, List<MoneyApply> datas) {
        super(context, datas, new MultiItemTypeSupport<MoneyApply>() {
            @Override
            public int getItemViewType(int position, MoneyApply dataPost) {
                // A single view type, so every row inflates the same layout.
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.money_apply_list_item;
            }
        });
    }

    /**
     * Values are written exactly as the record holds them, with no formatting; the status view
     * shows the title the record supplies.
     */
    private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MoneyApply data, int position) {
        holder.setText(R.id.card_no,data.getCard_no());
        holder.setText(R.id.card_bank,data.getCard_bank());
        holder.setText(R.id.amounts,data.getAmounts());
        holder.setText(R.id.apply_time,data.getApply_time());
        holder.setText(R.id.status,data.getStatus_title());
    }

    @Override
    public void convert(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MoneyApply data) {
        setItemValues(holder, data, getPosition(holder));
    }
}
