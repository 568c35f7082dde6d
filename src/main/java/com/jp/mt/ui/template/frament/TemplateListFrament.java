/*
 * Shows a paged list of product cards in a RecyclerView wrapped in a SmartRefreshLayout, with
 * pull-to-refresh and scroll-driven paging. initView reads the arguments and then calls setView,
 * which builds the adapter and both listeners and starts the first load. getData asks the
 * presenter for page mStartPage, and the presenter answers through returnTemplateListData with raw
 * JSON. The adapter's page bean refresh flag is the shared switch: each trigger sets it before
 * loading, and the response reads it to choose between replacing and appending rows and between
 * finishing the header and finishing the footer. Clicks open today's goods, open the VIP apply
 * page, or hide the VIP banner.
 */
package com.jp.mt.ui.template.frament;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.TodayGoodsActivity;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.template.adapter.TemplateListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateListContract;
import com.jp.mt.ui.template.model.TemplateListModel;
import com.jp.mt.ui.template.presenter.TemplateListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板主页
 */

public class TemplateListFrament extends BaseFragment<TemplateListPresenter, TemplateListModel>
        implements TemplateListContract.View, View.OnClickListener {


    @Bind(R.id.irc)
    RecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Bind(R.id.ll_new_product)
    LinearLayout ll_new_product;

    @Bind(R.id.tv_info1)
    TextView tv_info1;
    @Bind(R.id.fl_vip)
    FrameLayout fl_vip;

    /**
     * Given to the adapter at creation, then replaced by each response's page list, so it holds
     * the last page received rather than everything on screen.
     */
    private List<ProductCard> datas = new ArrayList<>();
    private TemplateListAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, returns to 1 on refresh, and goes up by one for every
     * successful response with a non-null list.
     */
    private int mStartPage = 1;
    private TemplateListFrament that;
    private boolean isloading = false;
    private AppApplication application;

    /**
     * Set by toEnd once every row is loaded. It stops the scroll listener from requesting more
     * pages until resetLoading clears it.
     */
    private boolean isEnd = false;
    private boolean isfirst = true;
    /**
     * Taken from the "index" argument and sent with every request. It stays -1 when the fragment
     * has no arguments.
     */
    private int index = -1;
    private GoodsBarListener onItemClickListener;

    private EndlessRecyclerOnScrollListener endlessScrollListener;

    /**
     * An empty value from the arguments hides the new-product row in initView.
     */
    private String showNewGoods = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.frmanet_templatelist;
    }

    //获取数据
    private void getData() {
        // showLoading only shows the full-screen tip on a refresh while the list is empty, so
        // scroll loads never cover existing rows.
        showLoading(getString(R.string.loading));
        // The user must already be known to the application, because the user id is read on every
        // request.
        mPresenter.getTemplateListDataRequest(getContext(), mStartPage, application.getUserInfo().getUserId(), index);
    }

    //重置加载参数
    private void resetLoading() {
        // Resets the scroll listener's paging state so scrolling can trigger loads again after a
        // refresh. It relies on setView having created endlessScrollListener first.
        endlessScrollListener.reset(0, true);
        isEnd = false;
        mStartPage = 1;
        // Clears the "no more data" footer that toEnd set.
        refreshLayout.resetNoMoreData();
    }


    private void setView() {

        // The parent fragment must be a NewsMainFragment, otherwise the cast throws when the cart
        // button is used.
        onItemClickListener = new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int position, ImageView shoppingImg) {
                ((NewsMainFragment) getParentFragment()).addShoppingCartView(shoppingImg, position);
            }
        };

        mAdapter = new TemplateListAdapter(getContext(), datas, 1, onItemClickListener);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());

        irc.setLayoutManager(layoutmanager);
        irc.setAdapter(mAdapter);

        // The layout's own load-more is turned off; pages after the first are requested by
        // endlessScrollListener, so the layout's onLoadMore has nothing to do.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh passes true and scroll loads pass false; isRefresh() is checked later to choose
                // between reset and addAll.
                mAdapter.getPageBean().setRefresh(true);

                resetLoading();

                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });

        endlessScrollListener = new EndlessRecyclerOnScrollListener(layoutmanager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Once toEnd has run, scrolling to the bottom issues no further requests.
                if (isEnd) return;
                // Marking this load as not a refresh makes the response append rows and finish the
                // footer instead of the header.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };

        irc.addOnScrollListener(endlessScrollListener);

        // The adapter starts with the empty datas list, so the first page is requested as soon as
        // the view is built.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        // Each newProductCountChange event rebuilds the tv_info1 text from the application's
        // current new-product count.
        mRxManager.on(AppConstants.newProductCountChangeAction, new Action1<String>() {
            @Override
            public void call(String emp) {
                tv_info1.setText("今日更新" + application.getMessageCount().getNew_product() + "件");
            }
        });

    }

    @Override
    protected void initView() {
        that = TemplateListFrament.this;

        Bundle bundle = this.getArguments();
        // application has to be set before setView, because setView's first getData reads the user
        // id from it.
        application = (AppApplication) getActivity().getApplication();

        if (bundle != null) {
            index = bundle.getInt("index");
            showNewGoods = bundle.getString("showNewGoods");
            if (showNewGoods.equals("")) {
                ll_new_product.setVisibility(View.GONE);
            }
        }

        setView();

        // The VIP banner is shown only when the user's group id is below 2. Tapping iv_delete
        // hides it again.
        if (application.getUserInfo().getGroup_id() < 2) {
            fl_vip.setVisibility(View.VISIBLE);
        }
    }

    public void showMenu(String videoURL, String fullURL, String qrcodeURL, int showPrice, int aid, String share_description, List<ShareImage> shareImgList, int salecount) {
    }

    public void hideMenu() {
        ((NewsMainFragment) getParentFragment()).hideMenu();
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }


    @Override
    public void returnTemplateListData(String result) {

        // A null refreshLayout means the views have already been unbound, so a late response is
        // dropped.
        if (refreshLayout == null) return;

        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();//刷新完成
        } else {
            refreshLayout.finishLoadMore();
        }

        BaseResult<ProductListResult> listResult = (BaseResult<ProductListResult>) JsonUtils.fromJson(result, new TypeToken<BaseResult<ProductListResult>>() {
        }.getType());

        // A result code of 1 or more counts as success. Any other code leaves the list and the
        // page number unchanged.
        if (listResult.getResultCode() >= 1) {
            int rowCount = listResult.getData().getRowCount();
            datas = listResult.getData().getList();
            mAdapter.setImgUrlRoot(listResult.getData().getImgUrlRoot());

            if (datas != null) {
                // The page number advances even when the returned list is empty.
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {//刷新

                    mAdapter.reset(datas);

                    if (datas.size() > 0) {
                        // Example with rowCount 25 and 10 rows per page: page 1 shows 10 rows,
                        // page 2 appends to 20, and page 3 appends to 25, which reaches rowCount
                        // and calls toEnd.
                        if (mAdapter.getItemCount() >= rowCount) {
                            toEnd();
                        }
                    }
                } else {
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        if (mAdapter.getItemCount() >= rowCount) {
                            toEnd();
                        }
                    } else {
                        // An empty page on a scroll load means nothing is left, so paging stops
                        // even if rowCount has not been reached.
                        toEnd();
                    }
                }


            } else {
                if (mAdapter.getPageBean().isRefresh()) {
                }
            }
            isfirst = false;
        }


    }

    public void applayDL(String url2) {
        BrandApplyActivity.startAction(getContext(), url2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player when the fragment pauses, so playback does not continue off
        // screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showLoading(String message) {
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getData().size() <= 0) {
                if (loadedTip != null)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (refreshLayout == null) return;
        // Finishes whichever indicator the current load started, using the same refresh flag that
        // returnTemplateListData reads.
        if (mAdapter.getPageBean().isRefresh()) {//刷新
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * 底部的加载条
     */
    private void toEnd() {
        // isEnd blocks further scroll loads. The footer shows "no more data" until resetLoading
        // clears both.
        isEnd = true;
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    @OnClick({R.id.ll_new_product, R.id.tv_vip_apply, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new_product:
                TodayGoodsActivity.startAction(getActivity());
                break;
            case R.id.tv_vip_apply:
                // The VIP apply link comes from the application's app-version result. When it is
                // null, the tap does nothing.
                ShareURL shareURL = application.getAppVersionResult().getVip_apply();

                if (shareURL != null)
                    WebActivity.startAction(getActivity(), shareURL.getUrl(), shareURL.getTitle(), false, "");
                break;
            case R.id.iv_delete:
                fl_vip.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

        ;
    };

    public void sendViewCommand(int command) {
        Message msg = viewHandler.obtainMessage();
        msg.what = command;
        viewHandler.sendMessage(msg);
    }

    @Override
    public void reload() {
    }
}
