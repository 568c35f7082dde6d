/*
 * Shows the user's earlier requests as a paged list, filled ten rows at a time from the presenter.
 * initView sets up the adapter and the refresh layout, then asks for the first page.
 * Pull-to-refresh starts again at page one, and load-more asks for the next page. returnListData
 * parses each JSON answer, replaces or appends rows according to the page bean's refresh flag,
 * advances the page, and stops load-more once the adapter holds as many rows as the total the
 * server reports.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.MoneyApplyListAdapter;
import com.jp.mt.ui.me.bean.MoneyApply;
import com.jp.mt.ui.me.contract.MoneyApplyContract;
import com.jp.mt.ui.me.model.MoneyApplyModel;
import com.jp.mt.ui.me.presenter.MoneyApplyPresenter;
import com.jp.mt.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyApplyListActivity extends BaseActivity<MoneyApplyPresenter, MoneyApplyModel> implements MoneyApplyContract.View, View.OnClickListener {


    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Bind(R.id.irc)
    RecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AppApplication application;
    private UserInfo user;
    private MoneyApplyListAdapter mAdapter;
    /**
     * The adapter receives this list at creation; rows arrive later through replaceAll and addAll.
     */
    private List<MoneyApply> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * The next page to request, starting at 1. It advances after each answer that carries a list
     * and goes back to 1 on refresh.
     */
    private int mStartPage = 1;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MoneyApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_apply_list;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this,null,false);
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        ntb.setTitleText(getString(R.string.myapply));


        mAdapter = new MoneyApplyListAdapter(this,datas);
        linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and load more mark the page bean differently. returnListData reads that
                // mark back through isRefresh() to decide between replacing and appending.
                mAdapter.getPageBean().setRefresh(true);
                // The page is reset before loadList, so a refresh always asks for page 1.
                resetLoading();
                loadList();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(false);
                loadList();
            }
        });
        // This first request runs before either callback has set the page bean's flag, so its
        // answer is handled by whatever value that flag already holds.
        loadList();
    }

    private void loadList() {
        // The user is read from the application on each call, and its id goes out with the page
        // number and a page size of 10.
        UserInfo user = application.getUserInfo();
        mPresenter.getListRequest(mContext, mStartPage, 10, user.getUserId());
    }

    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_back) {
            finish();
        }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }

    @Override
    public void returnSubmitMoneyApply(String resultCode, String msg) {
        // This screen never submits a request, so the only work is closing a progress dialog.
        stopProgressDialog();
    }

    @Override
    public void returnListData(String ret) {
        // The spinner for the request is stopped before the answer is parsed, so it also stops
        // when the result code is not a success.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();//控制加载状态
        } else {
            refreshLayout.finishLoadMore();
        }
        BaseResult<CommonList<MoneyApply>> baseResult = JsonUtils.fromJson(ret, new TypeToken<BaseResult<CommonList<MoneyApply>>>() {
        }.getType());
        // Codes of 1 or more count as success; on a lower code the rows and the page stay as they
        // were.
        if (baseResult.getResultCode() >= 1) {
            // ch is the total row count reported by the server, and comparing the adapter's size
            // with it shows when no pages are left. With 23 rows and pages of 10, the third answer
            // brings the count to 23 and toEnd is called, leaving mStartPage at 4.
            int ch = baseResult.getData().getRowCount();
            List<MoneyApply> ls = baseResult.getData().getList();
            if (ls != null) {
                // The page advances before the list is checked for rows, so an empty page still
                // moves it on.
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.replaceAll(ls);
                    if (ls.size() > 0) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        if (mAdapter.getItemCount() >= ch ) {
                            toEnd();
                        }
                    } else {
                        // An empty first page marks the end of data and shows the empty tip.
                        toEnd();
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                } else {
                    if (ls.size() > 0) {
                        mAdapter.addAll(ls);
                        if (mAdapter.getItemCount() >= ch) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                    }
                }
            } else {
                // A missing list only changes the view on the isRefresh() branch, and the page number is
                // not advanced.
                if (mAdapter.getPageBean().isRefresh()) {
                    if (irc != null) {
                        if (loadedTip != null) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        }
                    }
                }
            }
        }
    }

    private void toEnd() {

        // Ends the load-more in progress and tells the layout there is no more data, so it stops
        // asking for further pages.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void resetLoading() {
        mStartPage = 1;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
