/*
 * Shows a show's images full screen. A swipeable pager displays the URLs passed in the intent,
 * with a row of dot views tracking the current page, and a floating menu acts on the same show.
 * startImagePagerActivity packs the URLs, start position, goods id, show id and status into the
 * intent. initView reads them back and builds the pager and dots, then initShowActions reads the
 * rest and decides which buttons appear. onClick handles shares, opening the product and, for
 * super users, status toggles and deletes, and the two server calls report back by reloading the
 * show list.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.ViewPagerFixed;
import com.jp.mt.R;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.util.ShareManager;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.bean.ShareImage;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImagePagerActivity extends BaseActivity {

	/**
	 * Intent extra keys shared by startImagePagerActivity and initView; goodsId, id and status use
	 * literal keys instead.
	 */
	public static final String INTENT_IMGURLS = "imgurls";
	public static final String INTENT_POSITION = "position";

	private LinearLayout guideGroup;
	/**
	 * Holds one dot view per image in page order, so index i in this list matches pager page i;
	 * onPageSelected relies on that.
	 */
	private List<View> guideViewList = new ArrayList<>();
	private ArrayList<String> imgUrls = new ArrayList<>();
	private ShareManager mShareManager;
	/**
	 * goodsId, id and status come from the intent in initShowActions, and userId comes from the
	 * logged-in user. status then follows the server state after each successful toggle.
	 */
	private int goodsId = 0;
	private int id = 0;
	private int status = 0;
	private int userId = 0;
	private AppApplication application;

	@Bind(R.id.menu)
	FloatingActionMenu menu;
	@Bind(R.id.fab_goods)
	FloatingActionButton fab_goods;
	@Bind(R.id.fab_del)
	FloatingActionButton fab_del;
	@Bind(R.id.fab_up)
	FloatingActionButton fab_up;

	/**
	 * Creates each page on demand from a URL list and keeps no view cache, so a page removed in
	 * destroyItem is rebuilt and reloaded when it comes back.
	 */
	private class ImageAdapter extends PagerAdapter {

		private Context context;
		private List<String> datas = new ArrayList<>();
		private LayoutInflater inflater;

		public ImageAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {

			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// The page is inflated without attaching so it can be inserted into the pager below;
			// the FrameLayout cast further down needs item_pager_image's root to be a FrameLayout.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			if (imageLayout != null) {
				PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
				// 设置图片点击关闭事件
				imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

					public void onOutsidePhotoTap() {

					}

					@Override
					public void onPhotoTap(View arg0, float arg1, float arg2) {
						// Tapping the photo closes the whole viewer, not just the page.
						finish();
					}
				});
				// A spinner is centred over each page and hidden by the listener whichever way the
				// load ends.
				final ProgressBar loading = new ProgressBar(context);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				loading.setLayoutParams(params);
				((FrameLayout) imageLayout).addView(loading);
				String url = datas.get(position);
				loading.setVisibility(View.VISIBLE);
				RequestBuilder<Drawable> requestBuilder = Glide.with(context)
						.load(url)
						.diskCacheStrategy(DiskCacheStrategy.ALL);
				// A tenth-size thumbnail shows first, and a failed load shows the empty-picture
				// drawable.
				requestBuilder.error(R.drawable.ic_empty_picture)
				              .thumbnail(0.1f)
				              .listener(new RequestListener<Drawable>() {
					              @Override
					              public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
						              loading.setVisibility(View.GONE);
						              // Returning false lets Glide still put the error drawable
						              // into the view; the listener only hides the spinner.
						              return false;

					              }

					              @Override
					              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
					                                             DataSource dataSource, boolean isFirstResource) {
						              loading.setVisibility(View.GONE);
						              // Returning false here likewise leaves Glide to put the
						              // loaded image into the view.
						              return false;
					              }
				              })
				              .into(imageView);
				view.addView(imageLayout, 0);
			}
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		public void setDatas(List<String> datas) {
			// A null list is ignored and the previous list is kept (empty at first), so getCount
			// returns 0 instead of failing.
			if (datas != null) {
				this.datas = datas;
			}
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	/**
	 * Builds one dot per entry in data and selects only the one at mCurrentSeletIndex. For
	 * example, three URLs with index 1 give the dots unselected, selected, unselected. A null or
	 * empty list leaves the group and guideViewList untouched.
	 */
	private void addGuideView(LinearLayout viewGroup, int mCurrentSeletIndex, ArrayList<String> data) {
		if (data != null && data.size() > 0) {
			guideViewList.clear();
			for (int i = 0; i < data.size(); i++) {
				View view = new View(this);
				view.setBackgroundResource(R.drawable.selector_guide_bg);
				view.setSelected(i == mCurrentSeletIndex);
				LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width),
						getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
				// The 10-pixel left margin spaces the dots apart and is in raw pixels, not dp.
				pa.setMargins(10, 0, 0, 0);
				viewGroup.addView(view, pa);
				guideViewList.add(view);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_show_imagepager;
	}

	@Override
	public void initPresenter() {

	}


	/**
	 * @param activity
	 * @param datas 图片路径
	 * @param position 图片位置
	 * @param goodsId 关联商品id
	 * @param id id
	 * @param status status
	 */
	public static void startImagePagerActivity(Activity activity, List<String> datas, int position, int goodsId, int id, int status) {

		Intent intent = new Intent(activity, ShowImagePagerActivity.class);
		// The list is copied into an ArrayList because putStringArrayListExtra accepts only that
		// type.
		intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(datas));
		intent.putExtra(INTENT_POSITION, position);
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("id", id);
		intent.putExtra("status", status);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Asks for confirmation before deleting. Only the red delete action calls deleteShow, using
	 * the userId and id fields set in initShowActions; cancel just hides the dialog.
	 */
	public void comfirmDelete(){
		LemonHelloInfo dialog = LemonHello.getInformationHello("确定要删除吗？", null);
		dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
			@Override
			public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog, LemonHelloAction button) {
				dialogController.hide();
			}
		})});
		dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("删除", Color.RED, new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
			@Override
			public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog, LemonHelloAction button) {
				dialogController.hide();
				deleteShow(mContext, userId, id);
			}
		})});
		dialog.show(mContext);
	}

	public void deleteShow(Context context, int userId, int id) {

		HttpClient client = HttpClient.getInstance(context);
		RequestParams params = new RequestParams();
		params.put("key", "YOUR_API_KEY");
		params.put("userId", userId+"");
		params.put("id", id+"");
		// The reply is parsed as a BaseResult. onStart, onFinish and onFailure do nothing, so only
		// onSuccess shows feedback.
		client.post(context, "DeleteShow", params, new HttpResponseHandler(0) {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content, int resultcode) {
				try {
					BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
					// Only result code 1 counts as success. The list screen is told to reload and
					// the viewer closes. Parse errors show the failure message.
					if (result.getResultCode() == 1) {
						mRxManager.post(AppConstants.reloadShowListAction, "");
						finish();
					} else {
						showTopMsg("删除失败！");
					}
				} catch (Exception ex) {
					showTopMsg("删除失败！");
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg, Throwable e) {
			}
		});

	}

	@Override
	public void initView() {
		SetTranslanteBar();
		ViewPager viewPager = (ViewPagerFixed) findViewById(R.id.pager);
		guideGroup = (LinearLayout) findViewById(R.id.guideGroup);
		int pagerPosition = getIntent().getIntExtra(INTENT_POSITION, 0);
		imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
		ImageAdapter mAdapter = new ImageAdapter(this);
		mAdapter.setDatas(imgUrls);
		viewPager.setAdapter(mAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int mCurrentSeletIndex) {
				for (int i = 0; i < guideViewList.size(); i++) {
					guideViewList.get(i).setSelected(i == mCurrentSeletIndex);
				}
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		// setCurrentItem runs before the dots exist, so any onPageSelected it triggers finds
		// guideViewList empty. addGuideView then marks the start page itself.
		viewPager.setCurrentItem(pagerPosition);
		addGuideView(guideGroup, pagerPosition, imgUrls);
		initShowActions();
	}

	/**
	 * The menu's actions on the show in the intent: its product and, for a super user, unlisting
	 * and deleting. The video player shares them.
	 */
	protected void initShowActions() {
		application = (AppApplication) getApplication();
		userId = application.getUserInfo().getUserId();
		menu.open(false);
		mShareManager = new ShareManager(this);
		goodsId =  getIntent().getIntExtra("goodsId", 0);
		// A goods id of 0 or below, including a missing extra, hides the product button.
		if(goodsId <= 0){
			fab_goods.setVisibility(View.GONE);
		}
		id = getIntent().getIntExtra("id", 0);
		// A missing status extra defaults to -1, which setStatus treats like any other non-zero
		// status.
		status = getIntent().getIntExtra("status", -1);
		// Only a super_user value of 1 shows delete and unlist; otherwise those buttons keep
		// whatever visibility the layout gives them.
		if(application.getUserInfo().getSuper_user() == 1){
			fab_del.setVisibility(View.VISIBLE);
			fab_up.setVisibility(View.VISIBLE);
		}

		setStatus();
	}

	@OnClick({R.id.fab_wechat, R.id.fab_wxfriend, R.id.fab_goods, R.id.fab_del, R.id.fab_up})
	public void onClick(View view){
		// The share list is rebuilt from all image URLs on every click, whichever button was
		// pressed, though only the two share cases use it.
		List<ShareImage> imgs = new ArrayList<>();
		if(imgUrls.size() > 0)
		{
			for(int i = 0; i < imgUrls.size(); i++){
				ShareImage img = new ShareImage();
				img.setOriginal_path(imgUrls.get(i));
				imgs.add(img);
			}
		}
		switch (view.getId()){
			case R.id.fab_wechat:
				// The two share buttons differ only in the third argument, 0 here and 1 below, and
				// both pass an empty title.
				mShareManager.share("", imgs, 0);
				break;
			case R.id.fab_wxfriend:
				mShareManager.share("", imgs, 1);
			break;
			case R.id.fab_goods:
				GoodsActivity.startAction(mContext, goodsId);
				break;
			case R.id.fab_up:
				// toggle between status 0 and 2
				int s = (status == 0) ? 2:0;
				setShowStatus(mContext, userId,id,s);
				break;
			case R.id.fab_del:
				comfirmDelete();
			break;
		}
	}

	private void setStatus(){
		// Status 0 shows the down arrow with the unlist label; any other value shows the up arrow
		// with the list label.
		if(status == 0){
			fab_up.setImageResource(R.drawable.ic_arrow_down_24dp);
			fab_up.setLabelText("下架");
		}
		else {
			fab_up.setImageResource(R.drawable.ic_arrow_upward_24dp);
			fab_up.setLabelText("上架");
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// mShareManager is null if initShowActions never ran, so release is guarded.
		if(mShareManager!=null){
			mShareManager.release();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// Back is handled here so the same fade animation plays on close; returning true stops
			// the default handling.
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setShowStatus(Context context, int userId,int id, int status) {

		HttpClient client = HttpClient.getInstance(context);
		RequestParams params = new RequestParams();
		params.put("key", "YOUR_API_KEY");
		params.put("userId", userId + "");
		params.put("id", id + "");
		params.put("status", status + "");
		client.post(context, "SetShowStatus", params, new HttpResponseHandler(0) {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content, int resultcode) {
				try {
					BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
					if (result.getResultCode() == 1)
					{
						// This flip mirrors the request built in onClick, where 0 becomes 2 and
						// anything else becomes 0, so the icon and label match what was sent. For
						// example, -1 sent 0 and now becomes 0.
						if(ShowImagePagerActivity.this.status == 0){
							ShowImagePagerActivity.this.status = 2;
						}
						else{
							ShowImagePagerActivity.this.status = 0;
						}
						setStatus();
						// The show list is told to reload while this viewer stays open, unlike
						// after a delete.
						mRxManager.post(AppConstants.reloadShowListAction, "");
					} else {
						showTopMsg("设置状态失败！");
					}
				} catch (Exception ex) {
					// Any exception while parsing or reading the result lands here and shows the
					// same failure message.
					showTopMsg("设置状态失败！");
				}

			}

			@Override
			public void onFailure(int statusCode, String error_msg, Throwable e) {
			}

		});
	}
}
