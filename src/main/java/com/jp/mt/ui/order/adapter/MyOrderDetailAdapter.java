/*
 * Binds the goods lines of one order into RecyclerView rows, one MyOrderDetail per row, all
 * inflated from a single layout. The base adapter calls convert for each row, which forwards to
 * setItemValues. That method writes title, price, image, spec and quantity into fixed view ids and
 * sets a click on the row container. Clicks are reported through the listener registered with
 * setOnViewClickListener, which may be set before or after binding.
 */
package com.jp.mt.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.order.bean.MyOrderDetail;

import java.util.List;

public class MyOrderDetailAdapter extends MultiItemRecycleViewAdapter<MyOrderDetail> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    public com.jaydenxiao.common.baserx.RxManager mRxManager;
    private Context mContext;
    private int parentPosition;
    private String imgUrlRoot;
    private OnViewClickListener onViewClickListener;

    public MyOrderDetailAdapter(Context context, List<MyOrderDetail> datas, final int pP) {
        super(context, datas,
                new MultiItemTypeSupport<MyOrderDetail>() {
                    @Override
                    public int getItemViewType(int position, MyOrderDetail dynamic) {
                        // The position and item are ignored, so all rows have one type and
                        // getLayoutId always returns the same layout.
                        return TYPE_PHOTO_ITEM;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        // This layout must contain every view id used in setItemValues, including
                        // ll_traddition_listContent.
                        return R.layout.item_order_detail;
                    }
                });
        this.mContext = context;
        this.parentPosition = pP;
        mRxManager = new com.jaydenxiao.common.baserx.RxManager();
    }


    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, MyOrderDetail dynamic) {
        setItemValues(holder, dynamic, getPosition(holder));
    }

    /**
     * 列表项数据填充到view
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MyOrderDetail item, final int position) {
        holder.setText(R.id.tv_contentTitle, item.getTitle());
        // Adding an empty string passes the price to setText as text.
        holder.setText(R.id.tv_contentPrice, item.getPrice() + "");
        ImageView iv = holder.getView(R.id.iv_contentImage);
        ImageLoaderUtils.display(mContext, iv, item.getImgUrl());
        // Spec values are concatenated directly, so "Blue" and "M" appear as "BlueM".
        holder.setText(R.id.tv_contentSpec, item.getGoods_spec1() + item.getGoods_spec2());
        holder.setText(R.id.tv_contentQuantity, item.getQuantity() + "");
        // The null check runs at click time, so registering a listener after binding still works.
        // Without one the click is ignored. The callback carries no row information.
        holder.setOnClickListener(R.id.ll_traddition_listContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onMainViewClick();
                }
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        public void onMainViewClick();
    }
}
