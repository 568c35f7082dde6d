/*
 * Shows a paged list of share templates in an IRecyclerView, acting as its own pull-to-refresh and
 * footer load-more listener. getData requests page mStartPage for the current user, and the
 * presenter returns a list, a total rowCount and an image root to returnTemplateListData. The
 * adapter's page bean refresh flag decides whether that list replaces or extends the rows. The
 * footer status (GONE, LOADING, ERROR, THE_END) serves both as what the user sees and as the guard
 * against duplicate loads. Scrolling and showMenu both go through the parent, which must be a
 * NewsMainFragment.
 */
package com.jp.mt.ui.template.frament;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.template.adapter.TemplateShareListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateShareListContract;
import com.jp.mt.ui.template.model.TemplateShareListModel;
import com.jp.mt.ui.template.presenter.TemplateShareListPresenter;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateShareListFrament extends BaseFragment<TemplateShareListPresenter, TemplateShareListModel>
        implements TemplateShareListContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.irc)
    IRecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    private List<ProductCard> datas = new ArrayList<>();
    private TemplateShareListAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh and reload, and goes up by
     * one on each non-null response.
     */
    private int mStartPage = 1;
    private boolean isPrepared;
    private boolean isVisible;
    private AppApplication application;

    @Override
    protected int getLayoutResource() {
        return R.layout.frmanet_templateshare;
    }

    public void getData() {
        //获取模板列表
        showLoading(getString(R.string.loading));
        UserInfo userInfo = application.getUserInfo();
        mPresenter.getTemplateListDataRequest(getContext(), 5, mStartPage, userInfo.getUserId());
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();

        irc.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clearing first means the adapter starts empty even if initView runs again on the same
        // fragment instance, which in turn makes the check below trigger the first load.
        datas.clear();
        mAdapter = new TemplateShareListAdapter(getContext(), datas, this);

        mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());
        irc.setAdapter(mAdapter);

        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);

        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        // Any scroll movement or state change hides the parent's share menu.
        irc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((NewsMainFragment) getParentFragment()).hideMenu();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((NewsMainFragment) getParentFragment()).hideMenu();
            }
        });


    }

    public void showMenu(String videoURL, String fullURL, String qrcodeURL, int showPrice, int aid, String share_description, List<ShareImage> shareImgList, int salecount) {
        ((NewsMainFragment) getParentFragment()).showMenu(videoURL, fullURL, qrcodeURL, showPrice, aid, share_description, shareImgList, salecount);
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }


    @Override
    public void returnTemplateListData(final List<ProductCard> listResult, final int rowCount, final String imgUrlRoot) {
        // The image root is updated even when the list is null.
        mAdapter.setImgUrlRoot(imgUrlRoot);
        if (listResult != null) {
            // Advances only when a list arrives; a null list leaves the page number unchanged.
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {//刷新
                // Stops the pull-to-refresh spinner before the rows are replaced.
                irc.setRefreshing(false);
                mAdapter.reset(listResult);

                if (listResult.size() > 0) {
                    if (mAdapter.getItemCount() >= rowCount) {
                        toEnd();
                    }
                } else {
                    // A refresh that returns nothing hides the footer and shows the empty tip in
                    // place of the list.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                // The footer is hidden first so the LOADING status set by onLoadMore is cleared;
                // toEnd may then switch it to THE_END.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (listResult.size() > 0) {
                    mAdapter.addAll(listResult);
                    if (mAdapter.getItemCount() >= rowCount) {
                        // Example with rowCount 12 and 5 rows per page: the counts go 5, 10, then
                        // 12, so the third page calls toEnd.
                        toEnd();
                    }
                } else {
                    toEnd();
                }
            }

        } else {
            // With no list, the refresh path stops the spinner and shows the empty tip, while a
            // load-more only hides its footer.
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }
        }
    }

    public void applayDL(String url2) {
        BrandApplyActivity.startAction(getContext(), url2);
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
    }

    @Override
    public void showErrorTip(String msg) {
        // On a refresh, the error tip replaces the list only when no rows are shown; otherwise the
        // spinner just stops. A failed load-more shows the ERROR footer instead.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getData().size() <= 0 && loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            if (irc != null)
                irc.setRefreshing(false);
        } else {
            if (irc != null)
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onRefresh() {
        mAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        // Setting GONE also clears THE_END, so load-more works again after a refresh.
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        getData();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Skips the request while a page is already loading or after the last page, so a repeated
        // footer trigger sends no duplicate request.
        if (irc.getStatus() == LoadMoreFooterView.Status.LOADING || irc.getStatus() == LoadMoreFooterView.Status.THE_END)
            return;
        mAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        getData();
    }

    @Override
    public void reload() {
        // Restarts from page 1 without touching the refresh flag, so the response replaces or
        // appends rows according to whichever trigger ran last.
        mStartPage = 1;
        getData();
    }

    /**
     * 底部的加载条
     */
    private void toEnd() {
        // THE_END makes onLoadMore return early until onRefresh sets the footer back to GONE.
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }
}
