/*
 * Shows the user's wallet: a header with balance, deposit, nickname and avatar sits above a paged
 * list of money-log entries, and a title-bar action opens the withdrawal screen. Each resume and
 * each pull-to-refresh first asks the presenter for user info. returnUserInfo fills the header and
 * then requests a page of logs, and returnData either replaces or appends rows. mStartPage and the
 * adapter page bean's refresh flag are the shared state that tells a fresh load from a load-more,
 * so loadUserInfo must reset them before the user-info request goes out.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.MoneyLogListAdapter;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.me.contract.WalletContract;
import com.jp.mt.ui.me.model.WalletModel;
import com.jp.mt.ui.me.presenter.WalletPresenter;
import com.jp.mt.ui.me.widget.WalletHeaderView;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity<WalletPresenter, WalletModel> implements WalletContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.irc)
    IRecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    WalletHeaderView mWalletHeaderView;

    @Bind(R.id.circle_et)
    EditText circleEt;
    @Bind(R.id.send_iv)
    ImageView sendIv;

    private AppApplication application;
    private List<MoneyLog> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    /**
     * Next page to request; it is reset to 1 on every refresh and advanced by one after each
     * non-null page.
     */
    private int mStartPage = 1;//起始页

    private MoneyLogListAdapter mAdapter;
    private float money = 0f;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading tip is shown on every resume, including the first, because loadUserInfo runs
        // here rather than in initView.
        showLoading(getString(R.string.loading));
        loadUserInfo();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();

        ntb.setTitleText(getString(R.string.title_wallet));
        ntb.setRightTitle(getString(R.string.title_get_money));
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletGetMoneyActivity.startAction(mContext);
            }
        });

        // The header is added as the list's first item, so the wallet summary scrolls with the log
        // entries.
        mWalletHeaderView = new WalletHeaderView(this);
        irc.addHeaderView(mWalletHeaderView );

        mAdapter = new MoneyLogListAdapter(this, datas);
        mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());
        linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);

        irc.setAdapter(mAdapter);

        //下拉刷新
        irc.setOnRefreshListener(new com.aspsine.irecyclerview.OnRefreshListener() {
            @Override
            public void onRefresh() {
                irc.setRefreshing(true);
                loadUserInfo();
            }
        });
        //加载更多
        irc.setOnLoadMoreListener(new com.aspsine.irecyclerview.OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Skips the request while a page is already loading or after the list has reached
                // its end, so repeated scroll triggers send no duplicate requests. Marking the
                // page bean as not a refresh makes returnData append.
                if (irc.getStatus() != LoadMoreFooterView.Status.LOADING && irc.getStatus() != LoadMoreFooterView.Status.THE_END) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mAdapter.getPageBean().setRefresh(false);
                    loadMoneyLogsData();
                }
            }
        });

        //滑动距离与阈值当前未使用
        irc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int absDy = Math.abs(dy);
                int minimumScrollThreshold = ViewConfiguration.getTouchSlop();
            }
        });
    }

    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    private void loadMoneyLogsData() {
        UserInfo userInfo = application.getUserInfo();
        // Requests the current page with a fixed page size of 10 for the stored user's id; the
        // result arrives in returnData.
        mPresenter.getDataRequest(mContext, mStartPage, 10, userInfo.getUserId());
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        UserInfo userInfo = application.getUserInfo();
        // Every load here (a pull-to-refresh or a return to the screen) restarts the log at page 1
        // as a refresh once user info comes back.
        mStartPage = 1;
        mAdapter.getPageBean().setRefresh(true);
        // Hides the load-more footer so the refresh spinner is the only progress shown.
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        mPresenter.getUserInfoRequest(mContext, userInfo.getUserId());
    }

    @Override
    public void returnData(List<MoneyLog> data, int total) {
        // A null list is handled as a failed load in the else branch below; any non-null list,
        // even an empty one, advances the page.
        if (data != null) {
            mStartPage = mStartPage + 1;
            // With total 12 and pages of 10, the first refresh replaces the rows with 10 entries,
            // below 12, so load-more stays open. Once an appended page lifts the adapter's item
            // count to 12 or more, toEnd marks the list finished.
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                mAdapter.replaceAll(data);
                if (data.size() > 0) {
                    if (mAdapter.getItemCount() >= total) {
                        toEnd();
                    }
                } else {
                    // An empty first page shows the empty tip instead of a list.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (data.size() > 0) {
                    mAdapter.addAll(data);
                    if (mAdapter.getItemCount() >= total) {
                        toEnd();
                    }
                } else {
                    // An empty appended page means nothing further exists, so the list is ended
                    // even without reaching total.
                    toEnd();
                }
            }
        } else {
            // On null data the refresh spinner stops and the empty tip appears, but only for a
            // refresh; a failed load-more just hides its footer.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }

    @Override
    public void returnUserInfo(UserInfo returnData) {
        if (returnData != null) {
            // The withdrawal action in the title bar becomes visible only once user info has
            // arrived.
            ntb.setRightTitleVisibility(true);
            money = returnData.getAmount();
            mWalletHeaderView.setData("" + returnData.getAmount(), "" + returnData.getDeposit_amount(),
                    returnData.getNick_name(), returnData.getHeadimgurl());
        }
        // Runs whether or not user info came back, so the log list still loads when that request
        // returns null.
        loadMoneyLogsData();
    }

    private void toEnd() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void showLoading(String title) {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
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
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setTips(msg);
        }
    }


    @Override
    public void reloadUserInfo() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

}
