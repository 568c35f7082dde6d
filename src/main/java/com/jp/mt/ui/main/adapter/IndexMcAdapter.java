/*
 * Adapter for a list or grid of IndexMc entries. Each row shows the entry's icon, loaded with
 * Glide, and its title, and tapping the icon opens MarketActivity with the entry's id. Views are
 * recycled, and item_index_mc is inflated only when no convertView is supplied.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.baseadapter.BaseAblistViewAdapter;
import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonutils.ViewHolderUtil;
import com.jp.mt.ui.main.activity.MarketActivity;
import com.jp.mt.ui.main.bean.IndexMc;
import com.jp.mt.R;

public class IndexMcAdapter extends BaseAblistViewAdapter<IndexMc> {

	/**
	 * Context used to start MarketActivity from the icon's click handler.
	 */
	private Context context;
	public IndexMcAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_index_mc, parent, false);
		}

		ImageView pic =ViewHolderUtil.get(convertView, R.id.iv_image);
		TextView  title =ViewHolderUtil.get(convertView, R.id.tv_title);
		
		final IndexMc item = getData().get(position);
		Glide.with(mContext).load(item.getIcon()).into(pic);
		title.setText(item.getTitle());
		// A fresh listener is set on every call, so a recycled view opens the entry it now shows,
		// not the one it showed before.
		pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MarketActivity.startAction(context,item.getId());
			}
		});
		return convertView;
	}
	
	public interface OnClickListener {
		void onClick(int position);	
	}

	public IndexMcAdapter(Context context, final OnClickListener onClick) {
		super(context);
		this.data = data;
		this.context = context;
	}
}
