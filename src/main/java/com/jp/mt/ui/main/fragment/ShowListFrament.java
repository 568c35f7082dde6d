/*
 * Shows one paged list of MtShow items in a two-column grid, fetched through ShowPresenter for the
 * dataType given in the fragment's arguments. getData requests page mStartPage. A pull-to-refresh,
 * a scroll near the end of the list, or a reload event on the Rx bus each start a fetch, and the
 * adapter's page bean records whether the reply replaces the list or is appended to it.
 * returnShowListData parses the JSON reply, advances the page, updates the adapter and ends paging
 * once the adapter holds at least the server's row count.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.main.adapter.ShowListAdapter;
import com.jp.mt.ui.main.bean.MtShow;
import com.jp.mt.ui.main.contract.ShowContract;
import com.jp.mt.ui.main.model.ShowModel;
import com.jp.mt.ui.main.presenter.ShowPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import rx.functions.Action1;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShowListFrament extends BaseFragment<ShowPresenter, ShowModel> implements ShowContract.View, View.OnClickListener {
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<MtShow> datas = new ArrayList<>();
    /**
     * 1-based number of the next page to request; set back to 1 on refresh and increased after
     * each reply whose list is not null.
     */
    private int mStartPage = 1;
    /**
     * Set while a scroll-triggered load is running; pull-to-refresh is refused during that time.
     */
    private boolean isloading = false;
    /**
     * Once true, scroll-triggered loads do nothing until resetLoading clears it.
     */
    private boolean isEnd = false;
    private boolean isfirst = true;
    private int dataType;

    private AppApplication application;

    private ShowListAdapter mAdapter;

    private EndlessRecyclerOnScrollListener endlessScrollListener;



    private void getData() {
        showLoading(getString(R.string.loading));
        // Each request sends the current page, the logged-in user's id and this list's dataType;
        // the reply arrives later in returnShowListData.
        mPresenter.GetShowList(getContext(), mStartPage, application.getUserInfo().getUserId(), dataType);
    }

    private void resetLoading() {
        // Resets the scroll listener and, with isEnd and mStartPage, puts paging back at page 1.
        endlessScrollListener.reset(0, true);

        isEnd = false;
        mStartPage = 1;
    }

    @Override
    public void showLoading(String title) {
        // The loading tip is shown only for a refresh into an empty list; appends and refreshes
        // over existing items leave it alone.
        if (!mAdapter.getPageBean().isRefresh() || mAdapter.getItemCount() > 0) return;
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

    private void toEnd() {
        isEnd = true;
        // Also tells the refresh layout that no more data exists, so its load-more footer stops.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showErrorTip(String msg) {
        // Clearing the flag lets pull-to-refresh work again after a failed load.
        isloading = false;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.bf_show_list;
    }

    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        irc.setLayoutManager(manager);
        // datas is emptied before it is handed to the adapter, so a rebuilt view starts from an
        // empty list.
        datas.clear();
        mAdapter = new ShowListAdapter(getContext(), datas, this);
        // getArguments must not be null here; ShowFrament creates this fragment with a Bundle
        // holding dataType.
        dataType = this.getArguments().getInt("dataType");
        irc.setAdapter(mAdapter);

        //刷新，加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // While a scroll load is running, the refresh ends at once instead of starting a
                // second request.
                if (isloading) {
                    refreshlayout.finishRefresh();
                    return;
                }
                // Marks the next reply as replacing the list.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });

        endlessScrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                if (isEnd) return;
                // Marks the next reply as an append, and blocks pull-to-refresh until that reply
                // arrives.
                mAdapter.getPageBean().setRefresh(false);
                isloading = true;
                getData();
            }
        };
        irc.addOnScrollListener(endlessScrollListener);

        // Fetches page 1 on first display only when the adapter holds nothing.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        // A reload event posted under reloadShowListAction reloads from page 1 the same way as
        // pull-to-refresh, but without the isloading check.
        mRxManager.on(AppConstants.reloadShowListAction, new Action1<Object>() {
            @Override
            public void call(Object object) {
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });
    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        int vId = view.getId();
    }

    @Override
    public void returnShowListData(String result) {
        isloading = false;
        // The view may already be unbound when a reply arrives; the reply is then dropped after
        // isloading is cleared.
        if (refreshLayout == null) return;
        // Stops whichever indicator started this request, chosen by the page bean's refresh flag.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        Type type = new TypeToken<BaseResult<CommonList<MtShow>>>() {
        }.getType();
        BaseResult<CommonList<MtShow>> data = (BaseResult<CommonList<MtShow>>) JsonUtils.fromJson(result, type);
        // Only replies with a result code of 1 or more update the list.
        if (data.getResultCode() >= 1) {
            // all is the server's total row count, which is compared with the adapter's item count
            // to detect the last page.
            int all = data.getData().getRowCount();
            datas = data.getData().getList();

            if (datas != null) {
                // The page advances whenever a list comes back, even an empty one.
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(datas);
                    // For example, with all = 25, a refresh that leaves 25 items in the adapter
                    // ends paging at once, while one that leaves 20 keeps it open.
                    if (datas.size() > 0 && mAdapter.getItemCount() >= all) {
                        toEnd();
                    }
                } else {
                    // An empty page ends paging; otherwise, with all = 25 and 20 items shown,
                    // appending 5 brings the count to 25 and ends paging.
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        System.out.println("====ad:" + mAdapter.getItemCount() + ",all:" + all);
                        if (mAdapter.getItemCount() >= all) {
                            toEnd();
                        }
                    } else {
                        toEnd();
                    }
                }
            } else {
                mAdapter.getPageBean().isRefresh();
            }
            isfirst = false;
        }

    }


}
