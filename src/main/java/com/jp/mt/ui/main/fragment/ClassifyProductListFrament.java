/*
 * Shows the products of one category as a paged list, with the category id taken from the fragment
 * arguments. Pages are requested from the server starting at 1. A pull to refresh resets to page 1
 * and replaces the items, while scrolling near the end requests the next page and appends it. The
 * adapter's page bean records whether the current request is a refresh; that flag is set before
 * each request and read when the reply arrives. Add-to-cart taps are passed up to the parent
 * ClassifyFrament.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.R;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.adapter.ClassifyProductListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;


public class ClassifyProductListFrament extends BaseFragment implements BaseView, View.OnClickListener {
    @Bind(R.id.irc)
    RecyclerView irc;
    /**
     * The adapter receives this list when it is built; after each reply it points at that page's
     * items only.
     */
    private List<ProductCard> datas = new ArrayList<>();
    /**
     * Next page to request; it goes up by one after each reply that carries a list.
     */
    private int mStartPage = 1;
    private boolean isloading = false;
    /**
     * Set by toEnd. While set, the scroll listener skips further requests until a refresh clears
     * it.
     */
    private boolean isEnd = false;
    private boolean isfirst = true;
    private ClassifyProductListAdapter mAdapter;
    private AppApplication application;
    private int sort_id = 0;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EndlessRecyclerOnScrollListener endlessScrollListener;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classify_product_list;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * 获取接口数据
     */
    private void getData() {

        // showLoading only shows the tip on a refresh while the list is empty.
        showLoading(getString(R.string.loading));

        getProdcutList();

    }


    private void getProdcutList() {
        HttpClient client = HttpClient.getInstance(getContext());
        final RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("sort_id", sort_id + "");
        // pageIndex starts at 1: the first request and every refresh send 1.
        params.put("pageIndex", mStartPage + "");

        client.request(getContext(), "GetGoodsBySort", params, new HttpResponseHandler(2) {

            @Override
            public void onFinish() {
                stopLoading();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int error_code, String error_msg, Throwable error) {
                stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content, int updateNums) {
                stopLoading();
                returnTemplateListData(content);
            }
        });
    }


    /**
     * Prepares for a refresh: it rewinds the scroll listener, clears the end flag, sets the next
     * request to page 1 and lets the layout load more again.
     */
    private void resetLoading() {
        endlessScrollListener.reset(0, true);
        isEnd = false;
        mStartPage = 1;
        refreshLayout.resetNoMoreData();
    }

    /**
     * Marks the list as complete, and the layout shows its no-more-data state.
     */
    private void toEnd() {
        isEnd = true;
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void initView() {
        // Set by ClassifyFrament.createListFragments; getInt returns 0 when the key is missing.
        sort_id = getArguments().getInt("sort_id");
        application = (AppApplication) getActivity().getApplication();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(layoutManager);
        datas.clear();
        // The cast to ClassifyFrament requires this fragment to be hosted as a child of one.
        GoodsBarListener listener = new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(final int position, final ImageView start) {
                ((ClassifyFrament) (getParentFragment())).addShoppingCartView(start, position);


            }


        };

        mAdapter = new ClassifyProductListAdapter(getContext(), datas, listener);

        irc.setAdapter(mAdapter);

        // Load-more from the layout stays off, because the layout's onLoadMore is empty and paging
        // comes from endlessScrollListener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh passes true to setRefresh() and scrolling passes false; returnTemplateListData
                // branches on isRefresh() to replace or append.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });

        endlessScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (isEnd) return;
                // A scroll-triggered load marks the request as not a refresh, so the reply is
                // appended.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };


        irc.addOnScrollListener(endlessScrollListener);
        // Starts the first fetch when the adapter has no items.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }
    }


    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Handles a page reply. It first ends the refresh or load-more animation; then, on a result
     * code of 1 or more, it replaces the items (refresh) or appends them. Example: with a row
     * count of 25 and pages of 10, 10 and 5, the third page brings the adapter to 25, which
     * reaches all_rows, so toEnd stops further loads.
     */
    public void returnTemplateListData(String data) {


        // unbind sets refreshLayout to null, so a reply that arrives after the views are gone is
        // dropped here.
        if (refreshLayout == null) return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        BaseResult response = (BaseResult) JsonUtils.fromJson(data, new TypeToken<BaseResult<ProductListResult>>() {
        }.getType());
        if (response.getResultCode() >= 1) {

            int all_rows = ((ProductListResult) response.getData()).getRowCount();
            datas = ((ProductListResult) response.getData()).getList();

            if (datas == null) {
                mAdapter.getPageBean().isRefresh();
            } else {

                mStartPage++;

                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(datas);
                    // After a refresh, a non-empty page that already covers the row count ends
                    // paging; an empty refresh page does not.
                    if (datas.size() > 0 && mAdapter.getItemCount() >= all_rows) {
                        toEnd();
                    }
                } else {
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        System.out.println("====ad:" + mAdapter.getItemCount() + ",all:" + all_rows);
                        if (mAdapter.getItemCount() >= all_rows) {
                            toEnd();
                        }
                    } else {
                        // An empty appended page ends paging even if fewer than all_rows items are
                        // shown.
                        toEnd();
                    }
                }
            }
            isfirst = false;
        }

    }

    @Override
    public void showLoading(String content) {
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getItemCount() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    /**
     * Hides the loading tip and ends whichever of refresh or load-more the page bean says is
     * running.
     */
    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
        if (refreshLayout == null) return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }
}
