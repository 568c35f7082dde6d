/*
 * Binds a list of ProductCard items to a RecyclerView, and each card's own view_type picks its row
 * layout. onCreateViewHolder passes that type and the shared GoodsBarListener to
 * ClassifyProductListViewHolder.create. onBindViewHolder then gives each card, its position and
 * the current imgUrlRoot to the holder. imgUrlRoot is read again on every bind, so a later
 * setImgUrlRoot affects only rows bound after the call.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.viewholder.ClassifyProductListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

public class ClassifyProductListAdapter extends BaseReclyerViewAdapter<ProductCard> {
	/**
	 * getItemViewType does not map through these constants; it returns the card's view_type
	 * unchanged.
	 */
	public static final int ITEM_VIEW_TYPE_DEFAULT = 0x00;
	public static final int ITEM_VIEW_TYPE_IMAGE = 0x01;
	public static final int ITEM_VIEW_TYPE_VIDEO = 0x02;
	public static final int ITEM_VIEW_TYPE_URL = 0x03;

	private Context mContext;

	private String imgUrlRoot;

	private GoodsBarListener goodsBarListener;

	public ClassifyProductListAdapter(Context context, List<ProductCard> datas, GoodsBarListener goodsBarListener) {
		super(context);
		mContext = context;
		this.goodsBarListener = goodsBarListener;
		setData(datas);
	}

	public String getImgUrlRoot() {
		return imgUrlRoot;
	}

	public void setImgUrlRoot(String imgUrlRoot) {
		this.imgUrlRoot = imgUrlRoot;
	}

	@Override
	public int getItemViewType(int position) {
		return getData().get(position).getView_type();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		// Only ClassifyProductListViewHolder instances receive card data here; any other holder
		// gets just the superclass bind.
		if (holder instanceof ClassifyProductListViewHolder) {
			ProductCard card = get(position);

			((ClassifyProductListViewHolder) holder).setData(card, position, imgUrlRoot);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return ClassifyProductListViewHolder.create(mContext, viewType, goodsBarListener);
	}
}
