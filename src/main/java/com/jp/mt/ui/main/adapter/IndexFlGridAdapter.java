/*
 * ListView or GridView adapter that shows each String item as an image, which Glide loads from
 * that string into the iv_image view of an item_index_fl_grid row. Rows are recycled: the layout
 * is inflated only when convertView is null.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aspsine.irecyclerview.baseadapter.BaseAblistViewAdapter;
import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonutils.ViewHolderUtil;
import com.jp.mt.R;

public class IndexFlGridAdapter extends BaseAblistViewAdapter<String> {

	public IndexFlGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_index_fl_grid, parent, false);
		}

		ImageView pic =ViewHolderUtil.get(convertView, R.id.iv_image);
		
		final String item = getData().get(position);
		// A new Glide load runs on every call, so a recycled ImageView shows the string at the
		// current position.
		Glide.with(mContext).load(item).into(pic);
		
		return convertView;
	}
	
	public interface OnClickListener {
		void onClick(int position);	
	}

	public IndexFlGridAdapter(Context context, final OnClickListener onClick) {
		super(context);
		this.data = data;
	}
}
