/*
 * Shows a product's specification options as a list in which each row has a quantity picker, and
 * reports the summed quantity across rows to a listener. newInstance packs the option list, the
 * fragment's index and a display mode into arguments, and initView unpacks them and attaches
 * SkuAdapter. Each picker edit writes its number into the shared listSku entry, setNumMsg
 * recomputes total from every entry, and onChangeTotal receives the fragment's index with that
 * total. resetData swaps in a new list and adapter but keeps the index and mode.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;

import butterknife.Bind;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.R;

import java.io.Serializable;
import java.util.List;

/*选择规格的列表*/
public class GoodsSkuFragment extends BaseFragment {

    /**
     * Assigned by the generated view binder; initView and resetData set the adapter on it, so
     * neither can run before binding.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private SkuAdapter mSkuAdapter;
    private OnInputNumberListener mOnInputNumberListener;
    /**
     * Shared by the adapter and setNumMsg: picker edits write quantities into these same objects,
     * and the total is summed from them.
     */
    private List<ProductSku> listSku;
    /**
     * Index this fragment was created for; it decides which list seeds a default quantity of 1 and
     * is passed back with every total instead of a row index.
     */
    private int sku_position = 0;
    protected AppApplication application;
    /**
     * Sum of quantities over listSku, rebuilt from scratch by setNumMsg on each picker change.
     */
    private int total = 0;
    private int showNum = 0; //0=算初始 ， 1=显示

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_sku;
    }

    @Override
    public void initPresenter() {

    }

    public static GoodsSkuFragment newInstance(List<ProductSku> list, int position , int num){
        GoodsSkuFragment myFragment = new GoodsSkuFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be Serializable, otherwise it throws
        // ClassCastException here.
        bundle.putSerializable("listSku", (Serializable) list);
        bundle.putInt("position", position);
        bundle.putInt("showNum", num);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected void initView() {

        // Relies on creation through newInstance, which sets the three arguments read here.
        sku_position = (int) getArguments().getInt("position");
        showNum = (int) getArguments().getInt("showNum");
        listSku = (List<ProductSku>) getArguments().getSerializable("listSku");

        // The adapter gets the same list instance, so its rows show and update the entries in
        // listSku.
        mSkuAdapter = new SkuAdapter(getContext(), listSku);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mSkuAdapter);
    }

    public void resetData(List<ProductSku> list) {
        listSku = list;
        // A fresh adapter is built so rows rebind against the new list; sku_position and showNum
        // keep the values read at creation.
        mSkuAdapter = new SkuAdapter(getContext(), listSku);
        recyclerView.setAdapter(mSkuAdapter);
        mSkuAdapter.notifyDataSetChanged();
    }

    public void setNumMsg(){

        // Reset before summing so repeated calls don't accumulate; quantities 1, 0 and 2 give
        // total 3, and an empty list gives 0.
        total = 0 ;
        for(int i=0;i< listSku.size();i++){
            total += listSku.get(i).getQuantity();
        }

    }
    public class SkuAdapter extends MultiItemRecycleViewAdapter<ProductSku> {

        /*RecyclerView 两种item*/
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_PHOTO_ITEM = 1;


        public SkuAdapter(Context _context, List<ProductSku> _datas) {
            // Every row reports TYPE_PHOTO_ITEM and getLayoutId ignores the type, so all rows
            // inflate item_goods_sku.
            super(_context, _datas, new MultiItemTypeSupport<ProductSku>() {
                @Override
                public int getItemViewType(int position, ProductSku productChild) {
                    return TYPE_PHOTO_ITEM;
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_goods_sku;
                }
            });
        }

        /**
         * 设置item的属性
         */
        private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final ProductSku productChild, final int position) {
            holder.setText(R.id.tv_title, productChild.getTitle());
            holder.setText(R.id.tv_price, "" + productChild.getUser_price());// 会员
            holder.setText(R.id.tv_old_price, "" + productChild.getPrice());// 原价

            holder.setText(R.id.tv_stock, "库存：" + productChild.getStock());


            final int stock = productChild.getStock();
            final NumberPickerView daySelect = holder.getView(R.id.npv_num);
            daySelect.setCurrentInventory(stock);
            daySelect.setMinDefaultNum(0);
            // Mode 1 restores each row's saved quantity. Any other mode seeds defaults, where only
            // row 0 of the fragment created with index 0 starts at 1, so with index 0 the rows
            // read 1, 0, 0 and with index 2 they all read 0.
            if(showNum == 1){

                daySelect.setCurrentNum(productChild.getQuantity());
            }else{
                /*参数页面初始化的默认规格*/
                if(position == 0 && sku_position == 0){
                    daySelect.setCurrentNum(1);
                }else{
                    daySelect.setCurrentNum(0);
                }

            }

            daySelect.setOnTextChangeListener(new NumberPickerView.OnTextChangeListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int num = Integer.parseInt(s.toString());

                    // position was captured when the row was bound, so the write goes to the entry
                    // that row showed at that time.
                    listSku.get(position).setQuantity(num);

                    /*计算规格商品总数*/
                    setNumMsg();

                    if(mOnInputNumberListener != null){
                        // Sends the fragment's index, not the row index, with the freshly summed
                        // total; without a listener the change is only stored.
                        mOnInputNumberListener.onChangeTotal(sku_position , total);

                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


        @Override
        public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSku products) {
            // The holder's adapter position ties the picker's later edits to the right listSku
            // entry.
            setItemValues(holder, products, getPosition(holder));


        }
    }

    /*控制产品集合方法接口*/
    public interface OnInputNumberListener {


        /**
         * 修改总记录时
         *
         * @param position
         * @param total
         */
        void onChangeTotal(int position, int total);

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops the
     * reports.
     */
    public void setOnInputNumberListener(OnInputNumberListener inputNumberListener) {
        this.mOnInputNumberListener = inputNumberListener;
    }
}
