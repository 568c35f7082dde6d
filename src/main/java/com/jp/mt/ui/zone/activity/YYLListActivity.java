/*
 * Shows the user's activity list as pages of ten rows, with pull-to-refresh and automatic
 * load-more. initView builds the RecyclerView and adapter, routes both refresh gestures to
 * getData, and starts the first load when the adapter is empty. getData asks the presenter for
 * page mStartPage using the user id held by the application. The presenter answers through
 * showLoading, stopLoading, showErrorTip and returnData. The adapter's page-bean refresh flag is
 * set before each request; returnData reads it to decide whether to replace or append rows, and
 * which refresh-layout animation to end.
 */
package com.jp.mt.ui.zone.activity;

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
import com.jp.mt.ui.goods.bean.YYLInfo;
import com.jp.mt.ui.zone.adapter.YYLListAdapter;
import com.jp.mt.ui.zone.contract.YYLListContract;
import com.jp.mt.ui.zone.model.YYLListModel;
import com.jp.mt.ui.zone.presenter.YYLListPresenter;
import com.jp.mt.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class YYLListActivity extends BaseActivity<YYLListPresenter, YYLListModel> implements YYLListContract.View, com.aspsine.irecyclerview.OnRefreshListener, com.aspsine.irecyclerview.OnLoadMoreListener, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.irc)
    RecyclerView irc;

    /**
     * Needs only a Context and passes no extras; the screen loads everything itself once it
     * starts.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, YYLListActivity.class);
        context.startActivity(intent);
    }
    
    private YYLListAdapter mAdapter;
    /**
     * Handed to the adapter when it is built, and cleared in initView just before that happens.
     */
    private List<YYLInfo> datas = new ArrayList<>();
    private AppApplication application;

    /**
     * The next page to request, counting from 1. returnData increments it after every non-null
     * result, and a refresh sets it back to 1.
     */
    private int mStartPage = 1;
    /**
     * Requires initView to have run first, because it reads application and, through showLoading,
     * the adapter. For example, after two successful loads mStartPage is 3, so the next call asks
     * for page 3 with a page size of 10.
     */
    private void getData() {
        showLoading(getString(R.string.loading));
        UserInfo userInfo = application.getUserInfo();
        mPresenter.getDataRequest(this, mStartPage, 10, userInfo.getUserId());
    }
    
    /**
     * Makes the next returnData replace the rows instead of appending them, and restarts paging at
     * the first page.
     */
    private void resetLoading() {
        mAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
    }

    /**
     * 停止加载更多
     */
    private void toEnd() {
        // Tells the layout that no pages remain, so auto load-more stops firing until the next
        // refresh.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yyl_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("我的活动");

        // Must be assigned before getData runs below, because getData reads the user info from it.
        application = (AppApplication)getApplication();

        irc.setLayoutManager(new LinearLayoutManager(this));
        datas.clear();
        mAdapter = new YYLListAdapter(this, datas);

        irc.setAdapter(mAdapter);

        //刷新监听。
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 加载更多
                mAdapter.getPageBean().setRefresh(false);
                // The flag is cleared before the request, so returnData appends the result and
                // ends the load-more animation.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // refresh加载网络数据
                mAdapter.getPageBean().setRefresh(true);
                // Paging restarts at page 1, so the whole list is rebuilt from the first page.
                resetLoading();
                getData();
            }
        });
        //mAdapter请求网络
        if (mAdapter.getItemCount() <= 0) {
            // The load runs only when the adapter has no rows, and it always starts from the first
            // page.
            mStartPage = 1;
            getData();
        }
        StatusBarUtils.initStatusBar(this, ntb, false);
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; the activity goes back only when the player
        // did not handle it.
        if(JZVideoPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    @Override
    public void showLoading(String title) {
        // The loading tip appears only for a refresh of an empty list, so load-more requests and
        // refreshes over existing rows keep the rows visible.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getSize() <= 0) {// 显示加载
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // As with loading, the error tip and its message replace the list only when a refresh
        // finds no rows to show.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getSize() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }
        }
    }

    @Override
    public void returnData(List<YYLInfo> data, int countOfPage, String msg) {
        // The matching animation is ended before the data is examined, so even a null result stops
        // the spinner.
        if (mAdapter.getPageBean().isRefresh()) {
            // 刷新结束，停止刷新
            refreshLayout.finishRefresh();
        } else {
            // 加载完毕，停止加载
            refreshLayout.finishLoadMore();
        }

        // Any non-null list counts as a delivered page, even an empty one, and advances
        // mStartPage.
        if (data != null) {
            // 页码自增
            mStartPage++;

            // 刷新数据
            if (mAdapter.getPageBean().isRefresh()) {
                mAdapter.replaceAll(data);

                if (data.size() > 0) {
                    // countOfPage is compared with the total row count. For example, with
                    // countOfPage 25 the adapter holds 25 rows after pages 1 to 3, and since 25 >=
                    // 25, load-more is turned off.
                    if (mAdapter.getItemCount() >= countOfPage) { // 全加载完毕
                        toEnd();
                    }
                } else {// 第一页就是空
                    toEnd();
                    // If the first page is empty, the tip switches to the empty state instead of
                    // showing a blank list.
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else if (data.size() > 0) {
                // Load-more pages are added after the existing rows; the end check uses the same
                // total-count rule as a refresh.
                mAdapter.addAll(data);
                if (mAdapter.getItemCount() >= countOfPage) { // 全加载完毕
                    toEnd();
                }
            } else {
                // 没有了
                toEnd();
            }
        } else {
            // A null result changes the tip only on a refresh. A failed load-more leaves both the
            // rows and mStartPage unchanged.
            if (mAdapter.getPageBean().isRefresh()) {// 刷新,显示界面没有数据
                if (irc != null && loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            }
            //获取数据失败
        }

    }
}
