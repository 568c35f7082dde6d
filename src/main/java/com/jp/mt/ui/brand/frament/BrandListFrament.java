/*
 * Shows a paged brand list with pull-to-refresh and load-more. initView sets up the recycler and
 * adapter and requests page 1. onRefresh and onLoadMore first set the refresh flag in the
 * adapter's page bean, then getData asks the presenter for page mStartPage with 10 rows.
 * returnData replaces the list on a refresh and appends otherwise, and stops paging once the
 * adapter holds rowCount items. The same flag also decides whether showLoading and showErrorTip
 * use the full-screen tip or the footer.
 */
package com.jp.mt.ui.brand.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.brand.activity.SupplierApplyActivity;
import com.jp.mt.ui.brand.adapter.BrandListAdapter;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandListContract;
import com.jp.mt.ui.brand.model.BrandListModel;
import com.jp.mt.ui.brand.presenter.BrandListPresenter;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class BrandListFrament extends BaseFragment<BrandListPresenter, BrandListModel> implements BrandListContract.View,
        com.aspsine.irecyclerview.OnRefreshListener, com.aspsine.irecyclerview.OnLoadMoreListener, View.OnClickListener {
    private AppApplication application;
    @Bind(R.id.irc)
    IRecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    private BrandListAdapter mAdapter;
    @Bind(R.id.menuRed)
    FloatingActionMenu menuRed;
    /**
     * The adapter is built on this list in initView, and the list is cleared just before that.
     */
    private List<Brand> datas = new ArrayList();
    /**
     * The next page to request, counting from 1. returnData advances it on every non-null reply,
     * and onRefresh resets it to 1.
     */
    private int mStartPage = 1;

    /**
     * Load-more is switched off while a request is in flight so onLoadMore cannot fire twice.
     * returnData, or showErrorTip after a failed load-more, switches it back on. The user id is
     * read from application, so initView must have set application first.
     */
    private void getData() {
        showLoading(getString(R.string.loading));
        this.irc.setLoadMoreEnabled(false);
        mPresenter.getDataRequest(getContext(), this.mStartPage, 10, this.application.getUserInfo().getUserId());
    }

    private void toEnd() {
        // Shows the end footer and blocks further load-more until onRefresh enables it again.
        this.irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        this.irc.setLoadMoreEnabled(false);
    }

    public void initPresenter() {
        this.mPresenter.setVM(this, this.mModel);
    }

    protected void initView() {
        // This is assigned before getData is reached below, because getData reads the user id
        // through it.
        this.application = (AppApplication) getActivity().getApplication();
        this.irc.setLayoutManager(new LinearLayoutManager(getContext()));
        this.datas.clear();
        this.mAdapter = new BrandListAdapter(getContext(), this.datas);
        this.mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());
        this.irc.setAdapter(this.mAdapter);
        this.irc.setOnRefreshListener(this);
        this.irc.setOnLoadMoreListener(this);
        if (this.mAdapter.getItemCount() <= 0) {
            this.mStartPage = 1;
            getData();
        }
    }

    @OnClick({R.id.fab1, R.id.ll_search})
    public void onClick(View view) {
        int id = view.getId();
        // Both bound ids land here: R.id.fab1 opens SupplierApplyActivity and R.id.ll_search opens
        // SearchActivity.
        if (id != R.id.fab1) {
            if (id == R.id.ll_search) {
                SearchActivity.startAction(getContext());
            }
        } else {
            SupplierApplyActivity.startAction(getContext());
        }
    }

    /**
     * mStartPage is not reset here, so the page after the last successful reply is requested.
     * Setting refresh to false makes returnData append and makes showErrorTip report through the
     * footer.
     */
    public void onLoadMore(View view) {
        this.mAdapter.getPageBean().setRefresh(false);
        this.irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        getData();
    }

    /**
     * The page restarts at 1, and load-more is re-enabled in case toEnd turned it off. Setting
     * refresh to true makes returnData replace the whole list.
     */
    public void onRefresh() {
        this.mAdapter.getPageBean().setRefresh(true);
        this.mStartPage = 1;
        this.irc.setRefreshing(true);
        this.irc.setLoadMoreEnabled(true);
        getData();
    }

    /**
     * With a rowCount of 25 and pages of 10, the steps run like this. A refresh fills 10 items, 10
     * < 25 keeps load-more on, and mStartPage becomes 2. The next load gives 20 and mStartPage
     * becomes 3. The one after reaches 25 >= 25 and calls toEnd. A null list changes nothing here
     * except imgUrlRoot.
     */
    public void returnData(List<Brand> list, int rowCount, String imgUrlRoot) {
        this.mAdapter.setImgUrlRoot(imgUrlRoot);
        if (list != null) {
            // The page number is advanced before the branch, so it moves on after either a refresh
            // or an append.
            this.mStartPage++;
            if (this.mAdapter.getPageBean().isRefresh()) {
                this.irc.setRefreshing(false);
                this.mAdapter.replaceAll(list);
                if (this.mAdapter.getItemCount() >= rowCount) {
                    toEnd();
                } else {
                    this.irc.setLoadMoreEnabled(true);
                }
            } else if (list.size() > 0) {
                this.irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                this.mAdapter.addAll(list);
                if (this.mAdapter.getItemCount() >= rowCount) {
                    toEnd();
                } else {
                    this.irc.setLoadMoreEnabled(true);
                }
            } else {
                toEnd();
            }
        }
    }

    public void scrolltoTop() {
        this.irc.smoothScrollToPosition(0);
    }

    /**
     * The full-screen error shows only on the isRefresh() branch with an empty adapter. Otherwise only the
     * footer reports the error. The null checks cover views cleared by unbind.
     */
    public void showErrorTip(String msg) {
        if (this.mAdapter.getPageBean().isRefresh()) {
            if (this.mAdapter.getSize() <= 0) {
                if (this.loadedTip != null) {
                    this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    this.loadedTip.setTips(msg);
                }
            }
            // The refresh spinner stops whether or not the error tip was shown.
            if (this.irc != null) {
                this.irc.setRefreshing(false);
            }
        } else {
            if (this.irc != null) {
                this.irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
                this.irc.setLoadMoreEnabled(true);
            }
        }
    }

    public void showLoading(String title) {
        // Only a refresh of an empty list shows the full-screen loading tip. Otherwise the pull
        // spinner, or the footer's LOADING status set in onLoadMore, shows progress.
        if (this.mAdapter.getPageBean().isRefresh() && this.mAdapter.getSize() <= 0) {
            if (this.loadedTip != null) {
                this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    /**
     * Hides the full-screen tip unconditionally and leaves the refresh spinner and footer as they
     * are.
     */
    public void stopLoading() {
        if (this.loadedTip != null) {
            this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    protected int getLayoutResource() {
        return R.layout.fragment_brand_list;
    }
}
