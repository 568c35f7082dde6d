/*
 * Shows Ranking cards in a RecyclerView. Each card loads its cover image with Glide, showing a
 * placeholder while loading and the same drawable on error, and displays the card's title and
 * description. Tapping a card posts its sort id under the event name "classify_product" through
 * this adapter's RxManager, for any subscriber to that event. Card size is fixed in the ViewHolder
 * from AppConstants.screenWidth: one third of the width, with the height scaled by a constant
 * ratio. setData replaces the list and redraws every row.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.bean.Ranking;
import com.jp.mt.R;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
	private Context context;
	private List<Ranking> data;
	/**
	 * Created once per adapter instance; every card's click handler posts through it.
	 */
	public RxManager mRxManager;
	/**
	 * Recorded in onAttachedToRecyclerView, and null until the adapter is attached.
	 */
	private RecyclerView parentRecycler;

	public RankingAdapter(List<Ranking> data, Context context) {
		this.data = data;
		this.context = context;
		mRxManager = new RxManager();
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		parentRecycler = recyclerView;
	}

	public void setData(List<Ranking> data) {
		this.data = data;
		// notifyDataSetChanged rebinds all rows, because the new list is not compared against the
		// old one.
		notifyDataSetChanged();

	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		final Ranking forecast = data.get(i);

		// Glide is scoped to the row's own view context, not to the context stored in the adapter.
		RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(viewHolder.itemView.getContext()).load(forecast.getCover_img());
		drawableRequestBuilder = drawableRequestBuilder.placeholder(R.drawable.icon_image_load);
		// The error drawable is the same icon as the placeholder, so a failed load looks the same
		// as a pending one.
		drawableRequestBuilder = drawableRequestBuilder.error(R.drawable.icon_image_load);
		drawableRequestBuilder.into(viewHolder.imageView);
		viewHolder.tv_title.setText(forecast.getTitle());
		viewHolder.textView.setText(forecast.getDesc());

		// The listener is replaced on each bind, and the captured final forecast posts the sort id
		// of the card now bound, not of what the recycled view showed earlier.
		viewHolder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mRxManager.post("classify_product", forecast.getSort_id());
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ranking, viewGroup, false);

		ViewHolder viewHolder = new ViewHolder(itemView);

		return viewHolder;
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private LinearLayout ll_main;
		private ImageView imageView;
		private TextView textView;
		private TextView tv_title;

		private RecyclerView.LayoutParams params;
		private RelativeLayout container;

		/**
		 * Sizes ll_main once per holder. The cast succeeds only if ll_main's layout params are
		 * RecyclerView.LayoutParams, as they are for a view inflated directly against the
		 * RecyclerView.
		 */
		public ViewHolder(View view) {
			super(view);
			imageView = (ImageView) view.findViewById(R.id.classify_image);
			textView = (TextView) view.findViewById(R.id.tv_desc);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
			container = (RelativeLayout) view.findViewById(R.id.container);

			params = (RecyclerView.LayoutParams) ll_main.getLayoutParams();

			// Instance field initializers run right after super(view) and before the rest of this
			// body, so width and height already hold their values here even though they are
			// declared further down.
			params.width = width;
			params.height = height;

			ll_main.setLayoutParams(params);
		}

		// three cards per row, fixed aspect ratio
		private int width = AppConstants.screenWidth / 3;
		/**
		 * For example, a screenWidth of 1080 gives width 360 and height (int)(360 * 1.4583334) =
		 * 525. Integer division drops remainders, so 1000 gives 333. If screenWidth is still 0
		 * when a holder is built, the card gets zero width and height.
		 */
		private int height = (int) (width * 1.4583334f);

		@Override
		public void onClick(View view) {

		}

		public void showText() {
		}

		public void hideText() {
		}
	}

	/**
	 * Glide request listener that applies a color filter to its ImageView once a drawable is
	 * ready. Both callbacks return false, so Glide still delivers the result to its target as
	 * usual.
	 */
	private static class TintOnLoad implements RequestListener<Drawable> {
		private ImageView imageView;
		private int tintColor;

		public TintOnLoad(ImageView imageView, int tintColor) {
			this.imageView = imageView;
			this.tintColor = tintColor;
		}

		@Override
		public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
									boolean isFirstResource) {
			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			imageView.setColorFilter(tintColor);
			return false;
		}
	}
}
