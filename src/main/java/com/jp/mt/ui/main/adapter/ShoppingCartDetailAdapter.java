/*
 * Lists the items inside one shopping cart group, binding each ShoppingCartDetail into the
 * item_shop_cart_details1 row through the universal adapter's convert callback. Remove and image
 * taps go to a single listener, together with one main goods id shared by all rows. Quantity edits
 * update the item in place and are broadcast through the adapter's RxManager as a text message
 * tagged with the parent group's position. setOnItemClickListener must be called before taps reach
 * anyone.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.main.viewholder.ShoppingCartListViewHolder;

import java.util.List;

public class ShoppingCartDetailAdapter extends MultiItemRecycleViewAdapter<ShoppingCartDetail> {

    public  static final int TYPE_ITEM = 0;
    public  static final int TYPE_PHOTO_ITEM = 1;

    private Context mContext;

    /**
     * Index of the owning cart group in the outer list, put first in every quantity message so the
     * receiver can find the group.
     */
    private int parentPosition;
    /**
     * One value shared by every row of this adapter, set together with the listener.
     */
    private int main_goods_id;
    private ShoppingCartListViewHolder.OnItemClickListener onItemClickListener;
    public com.jaydenxiao.common.baserx.RxManager mRxManager ;

    public ShoppingCartDetailAdapter(Context context, List<ShoppingCartDetail> list,int parentPosition) {
        // Every row uses the same layout and the same type 1, whatever the position.
        super(context, list, new MultiItemTypeSupport<ShoppingCartDetail>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_shop_cart_details1;
            }

            @Override
            public int getItemViewType(int position, ShoppingCartDetail shoppingCartDetail) {
                return 1;
            }

        });
        mContext = context;
        this.parentPosition = parentPosition;
        // Each adapter owns its own RxManager, used here to post quantity updates.
        mRxManager = new com.jaydenxiao.common.baserx.RxManager();
    }


    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper viewHolder, final ShoppingCartDetail data, final int position) {

        viewHolder.setText(R.id.tv_name, data.getTitle());
        viewHolder.setText(R.id.tv_price, "" + data.getUser_price());
        viewHolder.setText(R.id.tv_vip_price, "" + data.getPrice());

        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_img);
        ImageLoaderUtils.display(mContext,imageView,data.getCover_img());

        // The two spec strings are joined with no separator between them.
        viewHolder.setText(R.id.tv_spec, data.getGoods_spec1()+data.getGoods_spec2());

        viewHolder.setOnClickListener(R.id.tv_remove_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until setOnItemClickListener runs, the listener is null and taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onViewClick(position,main_goods_id);
                }
            }
        });

        // The product image tap reports exactly what the remove button reports: the row position
        // and main_goods_id.
        viewHolder.setOnClickListener(R.id.im_shop_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onViewClick(position,main_goods_id);
                }
            }
        });



        NumberPickerView jActNumBtn = (NumberPickerView) viewHolder.getView(R.id.tv_num_picker);
        jActNumBtn.setCurrentNum(data.getQuantity());
        // Keeps the picker from going below a quantity of 1.
        jActNumBtn.setMinDefaultNum(1);
        jActNumBtn.setOnTextChangeListener(new NumberPickerView.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int quantity = Integer.parseInt(charSequence.toString());
                // The new quantity is written into the bound item itself before serializing, so
                // the JSON carries the updated value.
                data.setQuantity(quantity);
                // The message format is parent|row|json; for example, parentPosition 2 and row 0
                // give "2|0|" followed by the item's JSON.
                String s = parentPosition+"|"+position+"|"+ JsonUtils.toJson(data);
                mRxManager.post(AppConstants.updateShoppingCartQuantityAction,s);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ShoppingCartDetail shoppingCartDetail) {

        // The row position is read from the holder at bind time and captured by the listeners set
        // up in setItemValues.
        setItemValues(holder, shoppingCartDetail, getPosition(holder));
    }

    public void setOnItemClickListener(ShoppingCartListViewHolder.OnItemClickListener l,int main_goods_id) {
        onItemClickListener = l;
        this.main_goods_id = main_goods_id;
    }
}
