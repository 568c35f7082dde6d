/*
 * Shows a product's introduction as a RecyclerView of ProductIntroductItem entries rendered by
 * ProductIntroductListViewHolder. Each item's type code picks its view type. onCreateViewHolder
 * passes that type, the GoodsChatFragment, the list size at that moment, the click listener and
 * super_user to the holder factory. RecyclerView calls the payload overload of onBindViewHolder,
 * so the holder's third argument is false on a full bind and true on a partial one.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.goods.bean.ProductIntroductItem;
import com.jp.mt.ui.goods.fragment.GoodsChatFragment;
import com.jp.mt.ui.main.viewholder.ProductIntroductListViewHolder;

import java.util.List;

public class ProductIntroductListAdapter extends BaseReclyerViewAdapter<ProductIntroductItem> {

	public static final int ITEM_VIEW_TYPE_DEFAULT = 0x00;
	public static final int ITEM_VIEW_TYPE_IMAGE = 0x01;
	public static final int ITEM_VIEW_TYPE_VIDEO = 0x02;
	public static final int ITEM_VIEW_TYPE_URL = 0x03;

	private Context mContext;

	private GoodsChatFragment frament;
	private String imgUrlRoot;
	private ProductIntroductListViewHolder.OnItemClickListener onItemClickListener;
	/**
	 * Stored unchanged and handed to every holder when it is created.
	 */
	private int super_user;

	public ProductIntroductListAdapter(Context context, List<ProductIntroductItem> datas, GoodsChatFragment frament, ProductIntroductListViewHolder.OnItemClickListener onItemClickListener, int super_user) {
		super(context);
		mContext = context;
		this.frament = frament;
		this.super_user  = super_user;
		this.onItemClickListener = onItemClickListener;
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
		ProductIntroductItem data = getData().get(position);

		// item type code -> view type; unknown codes fall back to 1
		if (data.getType().equals("T")) {
			// For example, an item of type "V" yields 3, and "T" or any unlisted code yields 1.
			return 1;
		} else if (data.getType().equals("P")) {
			return 2;
		} else if (data.getType().equals("V")) {
			return 3;
		} else if (data.getType().equals("L")) {
			return 4;
		} else {
			return 1;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
		// This calls the superclass's two-argument bind, so the base class sees only the position
		// and not the payloads.
		super.onBindViewHolder(holder, position);

		if (holder instanceof ProductIntroductListViewHolder) {
			// a non-empty payload list means a partial refresh
			if (list.isEmpty()) {
				// Full bind, reached when the payload list is empty, as for a first bind or a
				// plain notifyItemChanged; the holder gets false.
				ProductIntroductItem card = get(position);

				((ProductIntroductListViewHolder) holder).setData(card, position, false);
			} else {
				((ProductIntroductListViewHolder) holder).setData(get(position), position, true);
			}
		}
	}

	/**
	 * RecyclerView dispatches binds to the payload overload above, so this version runs only when
	 * called directly. It passes true, the same flag as a partial refresh.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		if (holder instanceof ProductIntroductListViewHolder) {
			((ProductIntroductListViewHolder) holder).setData(get(position), position, true);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// getData().size() is read when each holder is created, so a holder made before the list
		// grows or shrinks keeps the older count.
		return ProductIntroductListViewHolder.create(
			mContext, viewType, frament, getData().size(), onItemClickListener, super_user);
	}
}
