/*
 * Lists the SKU rows that belong to one entry of an outer order list, all using the
 * item_order_product_detail layout. Each row shows prices and a title plus a quantity picker. A
 * picker edit writes the new quantity back into the ProductSku and reports it to the listener with
 * this adapter's parentPosition and the row position. A tap on the delete area reports only
 * parentPosition, so the receiver learns which outer entry was affected.
 */
package com.jp.mt.ui.goods.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.R;
import com.jp.mt.ui.goods.bean.ProductSku;

import java.util.List;

public class OrderMutliDetailAdapter extends MultiItemRecycleViewAdapter<ProductSku> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    private Context mContext;
    /**
     * Index of the enclosing outer row; it is passed unchanged in both listener callbacks.
     */
    private int parentPosition;
    private String imgUrlRoot;
    public RxManager mRxManager;
    private OnItemClickListener onItemClickListener;
    public OrderMutliDetailAdapter(Context context, List<ProductSku> data,int parentPosition) {
        super(context, data, new MultiItemTypeSupport<ProductSku>() {
            @Override
            public int getItemViewType(int position, ProductSku data) {
                // The switch tests a constant, so every row gets TYPE_PHOTO_ITEM whatever its
                // position or data.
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
                // Both view types, and any other value, map to the same layout.
                switch (viewType) {
                    case TYPE_ITEM:
                        return R.layout.item_order_product_detail;
                    case TYPE_PHOTO_ITEM:
                        return R.layout.item_order_product_detail;
                    default:
                        return R.layout.item_order_product_detail;
                }
            }

        });
        mContext=context;
        this.parentPosition=parentPosition;
        // Each adapter instance creates its own RxManager, exposed through the public field.
        mRxManager=new RxManager();
    }
    //赋值
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final ProductSku data,final int position) {
        holder.setText(R.id.tv_real_price,data.getUser_price()+"");
        holder.setText(R.id.tv_old_price,data.getPrice()+"");
        holder.setText(R.id.tv_title,data.getFull_title());
        NumberPickerView pickerView=((NumberPickerView)holder.getView(R.id.number_picker_view));
        // The picker starts from the stored quantity, and setMinDefaultNum(1) is applied after it.
        pickerView.setCurrentNum(data.getQuantity());
        pickerView.setMinDefaultNum(1);
        // A new listener is attached on every bind, capturing that bind's item and position.
        pickerView.setOnTextChangeListener(new NumberPickerView.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Integer.parseInt accepts only digit text; an empty string throws
                // NumberFormatException.
                int quantity=Integer.parseInt(charSequence.toString());
                data.setQuantity(quantity);
                // Called without a null check, so a listener has to be set before any quantity
                // changes.
                onItemClickListener.onTextChanged(parentPosition,position,quantity);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The delete handler is attached only if a listener exists at bind time; rows bound
        // earlier get it only when they are rebound.
        if (onItemClickListener!=null){
            holder.setOnClickListener(R.id.layout_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,parentPosition);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSku item) {
        // The row position is taken from the holder at bind time and used in the quantity
        // callback.
        setItemValues(holder,item,getPosition(holder));
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onTextChanged(int parentPosition,int position,int quantity);
    }
}
