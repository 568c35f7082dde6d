/*
 * Binds MtMessage items to a RecyclerView through MessageViewHolder. Every position reports view
 * type 1, so MessageViewHolder.create always receives that type together with the owning
 * MessageActivity. Each bind passes the message, its position and imgUrlRoot to the holder.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.bean.MtMessage;
import com.jp.mt.ui.main.viewholder.MessageViewHolder;

import java.util.List;

public class MessageAdapter extends BaseReclyerViewAdapter<MtMessage> {

	/**
	 * getItemViewType does not choose among these codes; it returns 1 for every row.
	 */
	public static final int ITEM_VIEW_TYPE_DEFAULT = 0x00;
	public static final int ITEM_VIEW_TYPE_IMAGE = 0x01;
	public static final int ITEM_VIEW_TYPE_URL = 0x02;

	private Context mContext;

	private MessageActivity frament;
	private String imgUrlRoot;

	public MessageAdapter(Context context, List<MtMessage> datas, MessageActivity frament) {
		super(context);
		mContext = context;
		this.frament = frament;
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
		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		// Only MessageViewHolder instances are given message data; other holders get just the
		// superclass bind.
		if (holder instanceof MessageViewHolder) {
			MtMessage card = get(position);

			((MessageViewHolder) holder).setData(card, position, imgUrlRoot);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return MessageViewHolder.create(mContext, viewType, frament);
	}
}
