/*
 * Renders MoneyLog entries into money_log_list_item rows. Each row shows goods name, price,
 * quantity, order amount and time as text, an icon chosen from the entry's share type, and a
 * signed, colored share amount. convert, called by the superclass for each bound row, delegates to
 * setItemValues. The Context kept at construction is used only to look up colors.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.R;

import java.util.List;

public class MoneyLogListAdapter extends MultiItemRecycleViewAdapter<MoneyLog> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    private String imgUrlRoot;
    private Context context;

    public MoneyLogListAdapter(Context context, List<MoneyLog> datas) {
        super(context, datas, new MultiItemTypeSupport<MoneyLog>() {
            @Override
            public int getItemViewType(int position, MoneyLog dataPost) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.money_log_list_item;
            }
        });
        this.context=context;
    }

    private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MoneyLog data, int position) {
        holder.setText(R.id.good_name,data.getGood_name());
        holder.setText(R.id.goods_price,data.getGoods_price());
        holder.setText(R.id.quantity,data.getQuantity());
        holder.setText(R.id.order_amount,data.getOrder_amount());
        holder.setText(R.id.share_time,data.getShare_time());
        // icon chosen by share type; unknown types fall back to the default icon
        int iconResourceId=R.mipmap.biz_share;
        // Code 0 gives the same icon as the starting value; codes 102, -101 and 104 all map to
        // share_jiangli, and every other listed code has an icon of its own.
        if(data.getShare_type().equals("0")){
            iconResourceId=R.mipmap.biz_share;
        }else if(data.getShare_type().equals("1")){
            iconResourceId=R.mipmap.biz_wxmp;
        }else if(data.getShare_type().equals("2")){
            iconResourceId=R.mipmap.biz_qq;
        }else if(data.getShare_type().equals("4")){
            iconResourceId=R.mipmap.biz_tiktok;
        }else if(data.getShare_type().equals("99")){
            iconResourceId=R.mipmap.biz_tag;
        }else if(data.getShare_type().equals("100")){
            iconResourceId=R.mipmap.biz_wallet;
        }else if(data.getShare_type().equals("101")){
            iconResourceId=R.mipmap.biz_wx;
        }else if(data.getShare_type().equals("102")||data.getShare_type().equals("-101")||data.getShare_type().equals("104")){
            iconResourceId=R.mipmap.share_jiangli;
        }
        holder.setImageResource(R.id.headimgurl,iconResourceId);
        // For type 100 the share details block is hidden and the good_name view is reused for the
        // order number, overwriting the text set above; the else branch restores visibility
        // because rows are recycled.
        if(data.getShare_type().equals("100")){
            holder.setVisible(R.id.share_layout,false);
            holder.setText(R.id.good_name,data.getOrder_no());
        }else{
            holder.setVisible(R.id.share_layout,true);
        }
        // PriceFormatter.parseAmount only decides the sign. For a negative value the minus is
        // stripped and a spaced prefix is added in the accent color, so -12.50 shows as "- 12.50".
        // Zero and positive values get "+ " and the main color, so 12.50 shows as "+ 12.50".
        if(PriceFormatter.parseAmount(data.getShare_amount())<0){
            holder.setText(R.id.share_amount,"- "+data.getShare_amount().replace("-",""));
            holder.setTextColor(R.id.share_amount,context.getResources().getColor(R.color.colorAccent));
        }else{
            holder.setText(R.id.share_amount,"+ "+data.getShare_amount());
            holder.setTextColor(R.id.share_amount,context.getResources().getColor(R.color.main_color));
        }
    }

    @Override
    public void convert(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MoneyLog data) {
        setItemValues(holder, data, getPosition(holder));
    }
}
