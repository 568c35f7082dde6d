/*
 * Feeds ProductCard items into a RecyclerView through IndexFlListViewHolder, and each card's
 * view_type picks its row layout. onCreateViewHolder gives IndexFlListViewHolder.create the type,
 * the GoodsFragment and the GoodsBarListener supplied at construction. onBindViewHolder gives the
 * holder the card, its position and imgUrlRoot. imgUrlRoot is read fresh on each bind, so setting
 * it later affects only rows bound afterwards.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.main.viewholder.IndexFlListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

public class IndexFlListAdapter extends BaseReclyerViewAdapter<ProductCard> {
	/**
	 * getItemViewType returns the card's raw view_type and does not use these constants.
	 */
	public static final int ITEM_VIEW_TYPE_DEFAULT = 0x00;
	public static final int ITEM_VIEW_TYPE_IMAGE = 0x01;
	public static final int ITEM_VIEW_TYPE_VIDEO = 0x02;
	public static final int ITEM_VIEW_TYPE_URL = 0x03;

	private Context mContext;

	private GoodsBarListener goodsBarListener;
	private GoodsFragment frament;
	private String imgUrlRoot;

	public IndexFlListAdapter(Context context, List<ProductCard> datas, GoodsFragment frament, GoodsBarListener goodsBarListener) {
		super(context);
		mContext = context;
		this.frament = frament;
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

		// Only IndexFlListViewHolder instances are handed card data; other holders get just the
		// superclass bind.
		if (holder instanceof IndexFlListViewHolder) {
			ProductCard card = get(position);

			((IndexFlListViewHolder) holder).setData(card, position, imgUrlRoot);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return IndexFlListViewHolder.create(mContext, viewType, frament, goodsBarListener);
	}
}
