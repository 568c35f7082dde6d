/*
 * Shows the user's team: the referrer name, member count and days joined in header text views, and
 * a paged member list below. initView wires the adapter and a SmartRefreshLayout. Pull-to-refresh
 * resets paging and requests page 1, while reaching the bottom requests the next page, both with a
 * page size of 10. The presenter's answer comes back through returnData, which ends the refresh or
 * load-more animation, fills the header, and replaces or appends list rows according to the
 * refresh flag kept in the adapter's page bean. mStartPage advances after each non-null page, and
 * paging stops once the adapter holds rowCount items.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.main.activity.ScanActivity;
import com.jp.mt.ui.me.adapter.TeamListAdapter;
import com.jp.mt.ui.me.bean.TeamInfoResult;
import com.jp.mt.ui.me.bean.TeamMember;
import com.jp.mt.ui.me.contract.TeamContract;
import com.jp.mt.ui.me.model.TeamModel;
import com.jp.mt.ui.me.presenter.TeamPresenter;
import com.jp.mt.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends BaseActivity<TeamPresenter, TeamModel> implements TeamContract.View , View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Bind(R.id.irc)
    RecyclerView irc;
    private TeamListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The initial empty list handed to the adapter; returnData later reassigns this field to each
     * page it receives.
     */
    private List<TeamMember> datas = new ArrayList<>();

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    @Bind(R.id.tv_info1)
    TextView tv_info1;
    @Bind(R.id.tv_info2)
    TextView tv_info2;
    @Bind(R.id.tv_days)
    TextView tv_days;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AppApplication application;
    /**
     * The one-based page number sent with the next request.
     */
    private int mStartPage = 1;
    private String money = "";

    private boolean isEnd = false;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, TeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        StatusBarUtils.setStatusBar(this,null, false);
        ntb.setTitleText(getString(R.string.title_my_team));
        ntb.setRightTitle(getString(R.string.title_scan));
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = ScanActivity.createIntent(mContext);
                startActivity(intent);
            }
        });

        mAdapter = new TeamListAdapter(this,datas);
        linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Marks the request as an append so returnData adds rows instead of replacing
                // them; mStartPage already points at the next page.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                //标记为刷新，返回的数据替换而不是追加
                mAdapter.getPageBean().setRefresh(true);
                // Paging is reset before the request so the refresh asks for page 1 and load-more
                // works again after an earlier end.
                resetLoading();
                getData();
            }
        });

        // The first load runs only when the adapter is empty, and shows the loading tip.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            showLoading("加载中...");
            getData();
        }

    }

    private void getData(){
        UserInfo userInfo = application.getUserInfo();
        // Requests page mStartPage with 10 items for the current user. getUserInfo must return a
        // user, since its result is dereferenced.
        mPresenter.getDataRequest(mContext,mStartPage,10,userInfo.getUserId());
    }

    private void resetLoading() {
        isEnd = false;
        mStartPage = 1;
        // Lets the layout trigger load-more again after finishLoadMoreWithNoMoreData.
        refreshLayout.resetNoMoreData();
    }

    private void toEnd() {
        isEnd = true;
        // Blocks further load-more triggers until resetLoading runs on the next pull-to-refresh.
        refreshLayout.finishLoadMoreWithNoMoreData();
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team;
    }




    @Override
    public void returnData(String json) {
        // The bound view is null after unbind, so a response that arrives once the screen is gone
        // is dropped.
        if(refreshLayout == null){
            return;
        }
        // Stops whichever animation started the request, chosen by the flag set in onRefresh or
        // onLoadMore.
        if(mAdapter.getPageBean().isRefresh()){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }

        BaseResult<TeamInfoResult> result = (BaseResult<TeamInfoResult>) JsonUtils.fromJson(json,new TypeToken<BaseResult<TeamInfoResult>>(){}.getType());
        // A result code of 1 or more counts as success; lower codes change nothing beyond stopping
        // the animation.
        if(result.getResultCode()>=1){
            tv_info1.setText("我的推荐人： "+result.getData().getHead_name());
            // The header count and the end check both use rowCount, the total member count, not
            // the size of this page.
            tv_info2.setText(""+result.getData().getRowCount());
            tv_days.setText(result.getData().getJoin_days()+"");
            int rowCount = result.getData().getRowCount();
            datas = result.getData().getList();
            if (datas != null) {
                // For example, page 1 returns 10 of a rowCount of 25, so mStartPage becomes 2.
                // Page 2 brings the adapter to 20, and page 3 returns 5, which reaches 25 so toEnd
                // stops further loads.
                mStartPage += 1;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.replaceAll(datas);
                    // On refresh, an empty page clears the list but leaves load-more enabled.
                    if (datas.size() > 0) {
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
                        // An empty appended page ends loading even when the adapter holds fewer
                        // than rowCount items.
                        toEnd();
                    }
                }
            } else {
                mAdapter.getPageBean().isRefresh();
            }
        }

    }

    @Override
    public void showErrorTip(String msg) {
        // These null checks cover the time after unbind clears the bound view.
        if(null != loadedTip){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setTips(msg);
        }
    }

    @Override
    public void showLoading(String msg) {
        if(null != loadedTip){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }

    }

    @Override
    public void stopLoading() {
        if(null != loadedTip){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }


}
