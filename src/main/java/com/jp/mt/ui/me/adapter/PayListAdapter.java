/*
 * Shows PayType options as a single-choice list in pay_type_list_check_item rows and tracks which
 * option is chosen. selectPostion holds the chosen row and payId holds that row's pay id.
 * setItemValues refreshes payId whenever the chosen row binds. A tap on the radio or on the whole
 * row moves the choice, reports it through the optional OnItemClickListener, and rebinds every row
 * so only one radio stays checked. getPayId reads the current choice.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.me.bean.PayType;
import com.jp.mt.R;

import java.util.List;

public class PayListAdapter extends MultiItemRecycleViewAdapter<PayType> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the chosen row; it starts at 0, so the first option is preselected.
     */
    private int selectPostion=0;
    /**
     * Stays 0 until the chosen row has been bound or tapped, so getPayId called before the first
     * bind returns 0.
     */
    private int payId=0;

    public int getPayId(){
        return payId;
    }

    public PayListAdapter(Context context, List<PayType> datas) {
        super(context, datas, new MultiItemTypeSupport<PayType>() {
            @Override
            public int getItemViewType(int position, PayType dataPost) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.pay_type_list_check_item;
            }
        });
    }

    private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final PayType data, final int position) {
        holder.setText(R.id.tv_title,data.getTitle());
        ImageView img=(ImageView) holder.getView(R.id.icon);
        ImageLoaderUtils.displayNoPlace(mContext,img,data.getIcon());
        // The radio is set explicitly in both branches because recycled views keep their old
        // checked state.
        if(selectPostion==position){
            payId=data.getPay_id();
            holder.setChecked(R.id.radio,true);
        }else{
            holder.setChecked(R.id.radio,false);
        }
        holder.setOnClickListener(R.id.radio, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click targets run the same steps: store the row's position from this bind,
                // store its pay id, notify the listener if one is set, then notifyDataSetChanged
                // so the previously chosen row rebinds unchecked.
                selectPostion=position;
                payId=data.getPay_id();
                if (onItemClickListener != null) {
                    onItemClickListener.onPayTypeChange(position,payId);
                }
                notifyDataSetChanged();
            }
        });
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPostion=position;
                payId=data.getPay_id();
                if (onItemClickListener != null) {
                    onItemClickListener.onPayTypeChange(position,payId);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final PayType data) {
        setItemValues(holder, data, getPosition(holder));
    }

    /**
     * Receives each change of choice; pos is the row index and payId is that row's pay id.
     */
    public interface OnItemClickListener {
        void onPayTypeChange(int pos,int payId);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }
}
