/*
 * Shows a product page made of a ranking carousel, an icon grid, a category list, a horizontal
 * recommendation strip, five banner slots and a paged product list with pull-to-refresh.
 * onViewCreated fills the grid, carousel and recommendation lists with placeholder items; after a
 * delay, setView builds the adapters and asks the presenter for the header data.
 * returnIndexTopData pushes the parsed lists into the adapters, posts a message so that showBanner
 * rebuilds the banners, and starts the first product page through getData. returnTemplateListData
 * replaces or extends the list and stops paging once the item count reaches the limit it receives.
 * mStartPage, isloading, isEnd and isfirst are shared by the refresh path, the scroll path and the
 * response path.
 */
package com.jp.mt.ui.main.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.adapter.GoodsListAdapter;
import com.jp.mt.ui.main.adapter.IndexFlListAdapter;
import com.jp.mt.ui.main.adapter.IndexMcAdapter;
import com.jp.mt.ui.main.adapter.RankingAdapter;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.IndexMc;
import com.jp.mt.ui.main.bean.IndexTopData;
import com.jp.mt.ui.main.bean.Ranking;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.main.contract.GoodsContract;
import com.jp.mt.ui.main.model.GoodsModel;
import com.jp.mt.ui.main.presenter.GoodsPresenter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the contract's view for GoodsPresenter and also listens to dsv_product, which delivers
 * the carousel item and scroll callbacks further down.
 */
public class GoodsFragment extends BaseFragment<GoodsPresenter, GoodsModel>
        implements GoodsContract.View, DiscreteScrollView.OnItemChangedListener<RankingAdapter.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<RankingAdapter.ViewHolder> {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.dsv_product)
    DiscreteScrollView dsv_product;
    //九宫格
    @Bind(R.id.gridview)
    NoScrollGridView gridview;

    /**
     * Built in setView and handed to both the product list adapter and the category adapter, so
     * both forward add-to-cart taps the same way.
     */
    private GoodsBarListener goodsBarListener;
    private GoodsListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RefreshLayout refreshLayout;
    private AppApplication application;
    private DatabaseHelper mSQLHelper;
    private UserInfo user;
    private List<ProductCard> datas = new ArrayList<>();
    //分类切换
    @Bind(R.id.rv_fl_list)
    RecyclerView rv_fl_list;
    private List<ProductCard> fl_datas = new ArrayList<>();
    private IndexFlListAdapter mIndexFlListAdapter;
    //9宫格
    private List<IndexMc> mc_datas = new ArrayList<>();
    private IndexMcAdapter mIndexMcAdapter;
    //Ranking
    private RankingAdapter mRankingAdapter;
    //推荐商品
    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;
    private List<RecommendProduct> tj_datas = new ArrayList<>();
    private RecoomendListAdapter mRecoomendListAdapter;
    //轮播图
    @Bind(R.id.ll_banner0)
    LinearLayout ll_banner0;
    @Bind(R.id.ll_banner1)
    LinearLayout ll_banner1;
    @Bind(R.id.ll_banner2)
    LinearLayout ll_banner2;
    @Bind(R.id.ll_banner3)
    LinearLayout ll_banner3;
    @Bind(R.id.ll_banner4)
    LinearLayout ll_banner4;

    /**
     * Page number for the next product request: it starts at 1, goes up by one on every non-null
     * response, and pull-to-refresh sets it back to 1.
     */
    private int mStartPage = 1;
    /**
     * Set by getData and cleared only in returnTemplateListData, so any further getData call is
     * dropped while a request is pending.
     */
    private boolean isloading = false;
    /**
     * Set by toEnd once the list is complete. It blocks scroll-triggered loads and is cleared on
     * refresh.
     */
    private boolean isEnd = false;
    /**
     * Stays true until the first product response arrives, so the scroll listener cannot load a
     * page before the initial list exists.
     */
    private boolean isfirst = true;

    /**
     * Filled by returnIndexTopData; showBanner does nothing while it is null.
     */
    private List<ShareURL> banner_list;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // setView and the refresh listener read user.getUserId() from the value cached here.
        application = (AppApplication) getActivity().getApplication();
        mSQLHelper = new DatabaseHelper(getContext());
        user = application.getUserInfo();

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The placeholder lists are filled first, so the adapters built in setView start with
        // items.
        initData();

        // setView runs 3000 ms later through a Handler on the current thread's looper. The
        // adapters and the first request therefore start only after that delay.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                setView(root);

            }

        }, 3000);

    }

    /**
     * Builds placeholder content: three rankings, five grid entries and four recommended products,
     * each with an empty title and the same cover image. The products also get price "0.00" and
     * income 0. returnIndexTopData replaces these lists with server data.
     */
    private void initData() {
        //static
        listRanking = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Ranking ranking = new Ranking();
            ranking.setTitle("");
            ranking.setCover_img("https://cdn.example/test/banner.png");
            listRanking.add(ranking);
        }
        //static
        mc_datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            IndexMc mIndexMc = new IndexMc();
            mIndexMc.setTitle("");
            mIndexMc.setIcon("https://cdn.example/test/banner.png");
            mc_datas.add(mIndexMc);
        }
        tj_datas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            RecommendProduct mRecommendProduct = new RecommendProduct();
            mRecommendProduct.setTitle("");
            mRecommendProduct.setPrice("0.00");
            mRecommendProduct.setIncome(0);
            mRecommendProduct.setCover_img("https://cdn.example/test/banner.png");
            tj_datas.add(mRecommendProduct);
        }
    }

    /**
     * Returns early when recyclerView is null, as it is after unbind, because every step below
     * uses bound views.
     */
    private void setView(final View root) {

        if (recyclerView == null) {
            return;
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new com.jp.mt.widget.DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.alpha_05_black)));
        goodsBarListener = new GoodsBarListener() {

            @Override
            public void onAddShoppingCart(int position, ImageView imageView) {
                // The parent fragment must be a NewsMainFragment, or this cast throws.
                NewsMainFragment indexFragment = (NewsMainFragment) getParentFragment();
                indexFragment.addShoppingCartView(imageView, position);

            }
        };
        //新加商品显示列表
        mAdapter = new GoodsListAdapter(getContext(), datas, this, goodsBarListener);
        recyclerView.setAdapter(mAdapter);
        //分类切换
        mIndexFlListAdapter = new IndexFlListAdapter(getContext(), fl_datas, this, goodsBarListener);
        rv_fl_list.setItemAnimator(new DefaultItemAnimator());
        rv_fl_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_fl_list.setAdapter(mIndexFlListAdapter);

        refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more requests the page in mStartPage. Refresh resets to page 1 but requests only
        // the header data here; the first product page follows when returnIndexTopData calls
        // getData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                // Refresh resets paging in three steps: isEnd is cleared, the refresh flag is set
                // so that the next response replaces the list, and the page goes back to 1.
                isEnd = false;
                mAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;

                mPresenter.GetIndexTop(getContext(), user.getUserId());
            }
        });
        //9宫格
        mIndexMcAdapter = new IndexMcAdapter(getContext());
        gridview.setAdapter(mIndexMcAdapter);
        // Shows the five placeholder grid entries until returnIndexTopData resets the adapter.
        mIndexMcAdapter.reset(mc_datas);
        //排行榜
        initRankingView();
        //推荐商品
        mRecoomendListAdapter = new RecoomendListAdapter(getContext(), tj_datas);
        rv_tuijian.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The recommendation strip scrolls sideways, and turning off nested scrolling keeps its
        // scrolling from being passed to an enclosing scrolling parent.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tuijian.setLayoutManager(linearLayoutManager);
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);
        // Starts the header-data request; the product list is requested only after that response
        // has been handled.
        mPresenter.GetIndexTop(getContext(), user.getUserId());
    }

    //轮播图更新
    private void showBanner() {
        // Returns if no banner data has arrived yet. Otherwise all five containers are emptied
        // first, so a second call replaces the banners instead of adding more images.
        if (banner_list == null) return;

        final LinearLayout[] banner_layout = {ll_banner0, ll_banner1, ll_banner2, ll_banner3, ll_banner4};
        List<LinearLayout> banner_layout_list = new ArrayList<>(Arrays.asList(banner_layout));
        for (int i = 0; i < banner_layout_list.size(); i++) {
            if (banner_layout_list.get(i) != null) {
                banner_layout_list.get(i).removeAllViews();
            }
        }
        // Each banner's getPosition selects one of the five containers, so it must be 0 to 4;
        // banners that share a position stack in one container.
        for (int i = 0; i < banner_list.size(); i++) {
            mUrl = banner_list.get(i);
            // The click listener captures this final copy because mUrl is a field that is
            // overwritten on every pass of the loop.
            final ShareURL mShareUrl = mUrl;
            // Position 0 starts 220dp tall and the others 110dp. The listener below replaces this
            // height with one that matches the image's aspect ratio.
            int imageview_height = mUrl.getPosition() == 0 ? DisplayUtil.dip2px(220) : DisplayUtil.dip2px(110);
            final String url = mUrl.getUrl();
            final String title = mUrl.getTitle();
            LinearLayout layout = banner_layout_list.get(mUrl.getPosition());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageview_height);
            final ImageView imageView = new ImageView(this.getContext());
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(imageView);
            RequestManager requestManager = Glide.with(this);
            final RequestBuilder load = requestManager.asBitmap().load(mUrl.getCover_image());
            // Caches both the source and the resized data on disk, shows ic_empty_picture on
            // failure, and shows a thumbnail at one tenth of the size while loading.
            RequestBuilder requestBuilder = (RequestBuilder) load.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_empty_picture);
            requestBuilder.thumbnail(0.1F);
            RequestListener requestListener = new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    int originalWidth = bitmap.getWidth();
                    int originalHeight = bitmap.getHeight();
                    try {
                        int imageViewWidth = AppConstants.screenWidth;
                        // Scales the height so the image fills the screen width at its own aspect
                        // ratio: a 540x270 bitmap on a 1080 px screen gives 1080 / 540 * 270 = 540
                        // px.
                        int imageViewheight = (int) ((float) imageViewWidth / originalWidth * originalHeight);

                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        linearParams.height = imageViewheight;
                        imageView.setLayoutParams(linearParams);
                    } catch (Exception e) {
                    }

                    // Returning false lets Glide go on to set the bitmap into the ImageView
                    // itself.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            };

            requestBuilder.listener(requestListener);
            requestBuilder.into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole banner object is turned into JSON and passed, along with its url
                    // and title, to WebActivity.
                    final String templateShareObj = JsonUtils.toJson(mShareUrl);
                    WebActivity.startAction(GoodsFragment.this.getActivity(), url, title, false, templateShareObj);

                }
            });
        }

    }

    //获取数据
    private void getData() {

        if (isloading) return;
        isloading = true;
        showLoading(getString(R.string.loading));
        // The user is read again from the application here rather than taken from the field cached
        // in initView; page mStartPage is requested for that user.
        UserInfo user=application.getUserInfo();
        mPresenter.getTemplateListDataRequest(getContext(), mStartPage, user.getUserId(), 0, 0, "");

    }


    /**
     * 翻页开关
     */
    private void addOnScrollListener() {
        // Loads the next page when the list scrolls near its end, except after toEnd or before the
        // first response. The load appends, because the refresh flag is cleared first.
        EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (isEnd) return;
                if (isfirst) return;
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void returnTemplateListData(List<ProductCard> data, int errno, String imgUrlRoot) {
        // The refresh flag set by the caller decides which indicator is closed and whether the
        // page replaces or extends the list.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        mAdapter.setImgUrlRoot(imgUrlRoot);
        // A null list leaves the page number and the items unchanged; only the flags at the end
        // are reset.
        if (data != null) {
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {
                mAdapter.reset(data);
                // errno is the item count at which paging ends. With errno 25 and pages of 10, the
                // list grows to 10, 20 and then 25, and the third response calls toEnd. A refresh
                // that returns no items does not end paging.
                if (data.size() > 0 && mAdapter.getItemCount() >= errno) {
                    toEnd();
                }
            } else {
                if (data.size() > 0) {
                    mAdapter.addAll(data);
                    System.out.println("====ad:"+mAdapter.getItemCount()+",all:"+errno);
                    if (mAdapter.getItemCount() >= errno) {
                        toEnd();
                    }
                } else {
                    // An empty load-more page also ends paging, whatever errno holds.
                    toEnd();
                }
            }

        } else {

            if (mAdapter.getPageBean().isRefresh()) {
            }
        }
        // Both flags are cleared on every response, null or not, so that scrolling can load again.
        isfirst = false;
        isloading = false;
    }

    private void toEnd() {
        isEnd = true;
        // Besides blocking further scroll loads, this shows the refresh layout's no-more-data
        // state.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
    //排行榜
    @Override
    public void onCurrentItemChanged(@Nullable RankingAdapter.ViewHolder holder, int position) {
        // holder may be null. The card that settles shows its text again; onScrollStart hides that
        // text when a swipe begins.
        if (holder != null) {
            holder.showText();
        }
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RankingAdapter.ViewHolder currentHolder, @Nullable RankingAdapter.ViewHolder newCurrent) {
        // currentPosition indexes listRanking, the same list object that returnIndexTopData hands
        // to the adapter.
        Ranking item = listRanking.get(currentPosition);
    }
    @Override
    public void onScrollStart(@NonNull RankingAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        currentItemHolder.hideText();
    }
    @Override
    public void onScrollEnd(@NonNull RankingAdapter.ViewHolder currentItemHolder, int adapterPosition) {
    }
    private void initRankingView() {
        // Items change over 150 ms, and side cards shrink to 85 percent around their bottom
        // centre.
        dsv_product.setSlideOnFling(true);
        mRankingAdapter = new RankingAdapter(listRanking, getActivity());
        dsv_product.setAdapter(mRankingAdapter);
        // The casts to raw listener types let this fragment register for both carousel callbacks.
        dsv_product.addScrollStateChangeListener((DiscreteScrollView.ScrollStateChangeListener) this);
        dsv_product.addOnItemChangedListener((DiscreteScrollView.OnItemChangedListener) this);
        dsv_product.setItemTransitionTimeMillis(150);
        dsv_product.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.85f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.BOTTOM)
                .build());
        //Set height
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams)dsv_product.getLayoutParams();
        // Width is a third of AppConstants.screenWidth, with height at 700:480 plus 4dp. For
        // 1080: 360 → 525 px + 4dp. The cast needs a CollapsingToolbarLayout parent.
        int width = (int)(AppConstants.screenWidth / 3);
        int height = (int)(width * 700 / 480f) + DisplayUtil.dip2px(4);
        params.height = height;
        dsv_product.setLayoutParams(params);
        // Starts on the second item, which is the middle one of the three placeholders.
        dsv_product.scrollToPosition(1);
    }
    private List<Ranking> listRanking;
    private ShareURL mUrl = null;

    /**
     * Posts a message to myHandler, so the work runs on that handler's looper after the current
     * call returns. handleMessage acts only on what == 1.
     */
    private void sendHandlerMsg(int num) {
        Message message = new Message();
        message.what = num;
        myHandler.sendMessage(message);
    }

    /**
     * Created along with the fragment, so it uses the looper of the thread that constructs the
     * fragment.
     */
    private MyHandler myHandler = new MyHandler();

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showBanner();
            }
        }
    }
    @Override
    public void returnIndexTopData(String data) {

        try {
            // Parses the response into a BaseResult of IndexTopData. A parse failure or missing
            // data throws inside this try, skips the remaining adapter updates and shows the
            // message as a long toast.
            BaseResult result = (BaseResult) JsonUtils.fromJson(data, new TypeToken<BaseResult<IndexTopData>>() {
            }.getType());
            mIndexMcAdapter.reset(((IndexTopData) result.getData()).getMc_list());
            listRanking = ((IndexTopData) result.getData()).getTop_list();
            // The adapter receives the same list object as listRanking, so onScroll reads the
            // items the carousel is showing.
            mRankingAdapter.setData(this.listRanking);
            mIndexFlListAdapter.reset(((IndexTopData) result.getData()).getFl_list());
            mRecoomendListAdapter.setData(((IndexTopData) result.getData()).getTj_list());

            banner_list = ((IndexTopData) result.getData()).getBanner_list();

            // Banners are rebuilt through the handler rather than by a direct call.
            sendHandlerMsg(1);

        } catch (Exception e) {
            // Whatever the outcome of the parse, the product list is still requested after this
            // block.
            showLongToast(e.getMessage());
        }
        //加载商品列表
        getData();
    }
}
