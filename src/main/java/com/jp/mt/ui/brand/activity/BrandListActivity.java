/*
 * Shows a paged list of brands with pull-to-refresh and load-more. initView sets up the
 * RecyclerView with a BrandListAdapter over datas and fetches the first page. getData requests
 * page mStartPage for the current user, and the presenter answers through returnData, showLoading,
 * showErrorTip and stopLoading. The page bean's refresh flag is set before each request and tells
 * those callbacks whether to replace or append rows and which refresh-layout animation to finish.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.adapter.BrandListAdapter;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandListContract;
import com.jp.mt.ui.brand.model.BrandListModel;
import com.jp.mt.ui.brand.presenter.BrandListPresenter;
import com.jp.mt.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class BrandListActivity extends BaseActivity<BrandListPresenter, BrandListModel>
        implements BrandListContract.View,
        com.aspsine.irecyclerview.OnRefreshListener, com.aspsine.irecyclerview.OnLoadMoreListener, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * This is the list handed to BrandListAdapter; later rows change through the adapter's
     * replaceAll and addAll.
     */
    private List<Brand> datas = new ArrayList<>();
    private BrandListAdapter mAdapter;
    /**
     * This is the next page to request, starting at 1: resetLoading sets it back to 1, and each
     * non-null returnData adds one.
     */
    private int mStartPage = 1;
    private AppApplication application;


    public int getLayoutId() {
        return R.layout.activity_brand_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("品牌");

        application = (AppApplication) getApplication();

        irc.setLayoutManager(new LinearLayoutManager(this));
        datas.clear();
        mAdapter = new BrandListAdapter(this, datas);
        irc.setAdapter(mAdapter);

        // With auto load-more on, scrolling to the end fires onLoadMore without the user pulling
        // up.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh sets the page bean with setRefresh(true) and resets the page before fetching.
                // Load more uses setRefresh(false) and keeps the current page number.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        });

        // Fetches only while the adapter reports no rows, and starts from page 1.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        StatusBarUtils.setStatusBar(this, ntb, false);
    }

    /**
     * 重置加载
     */
    private void resetLoading() {
        // Setting the flag here as well lets resetLoading be called without onRefresh.
        mAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
    }

    @Override
    public void showErrorTip(String msg) {
        // The error tip appears only when isRefresh() is true and the adapter is empty, so a failed
        // load-more leaves existing rows on screen.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
            if (mAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }
            if (irc != null) {

            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only for a refresh over an empty list; a load-more
        // or a refresh over existing rows shows none.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }
        }
    }

    @Override
    public void stopLoading() {
        // This clears the tip in either mode, whatever state it was in.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void returnData(List<Brand> list, int rowCount, String imgUrlRoot) {
        // The matching animation is finished before the list is examined, so the spinner stops
        // even when list is null.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (list != null) {
            // The page advances even when the returned list is empty; a refresh has already reset
            // it to 1, so one successful refresh leaves it at 2.
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {
                // Each refresh discards the old rows, so pull-to-refresh never duplicates entries.
                mAdapter.replaceAll(list);
                if (list.size() > 0) {
                    // rowCount is the total count. For example, with a total of 23 and pages
                    // of 10, the third page brings the adapter to 23 and ends further loading.
                    if (mAdapter.getItemCount() >= rowCount) {
                        // 数据全部加载完毕
                        toEnd();
                    }
                } else {
                    // 数据全部加载完毕
                    toEnd();
                    // 显示空页面
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                if (list.size() > 0) {
                    mAdapter.addAll(list);
                    if (mAdapter.getItemCount() >= rowCount) {
                        // 数据全部加载完毕
                        toEnd();
                    }
                } else {
                    // 数据全部加载完毕
                    toEnd();
                }
            }
        } else {
            // A null list on refresh shows the empty tip but leaves the adapter untouched, and a
            // null load-more only stops the footer animation above.
            if (mAdapter.getPageBean().isRefresh()) {
                if (irc != null) {
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                }
            }
        }
    }

    /**
     * 结束
     */
    private void toEnd() {
        // Marks the list as fully loaded so the footer stops asking for more pages.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void scrolltoTop() {

    }

    /**
     * 获取品牌列表
     */
    private void getData() {
        // The user id is read fresh on every call, and the page size is fixed at 10 here.
        showLoading(getString(R.string.loading));
        UserInfo r = application.getUserInfo();
        mPresenter.getDataRequest(this, mStartPage, 10, r.getUserId());
    }

    public static void startAction(Context c) {
        Intent intent = new Intent(c, BrandListActivity.class);
        c.startActivity(intent);
    }

    /**
     * Loading is driven by the SmartRefreshLayout listener set in initView, not by these two
     * irecyclerview callbacks.
     */
    @Override
    public void onLoadMore(View loadMoreView) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open; otherwise normal
        // back handling finishes it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
