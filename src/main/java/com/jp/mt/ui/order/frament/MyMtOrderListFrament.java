/*
 * Shows one tab's paged list of the seller's orders. initView reads the status filters from the
 * arguments, builds the adapter and loads page 1. A pull-down or an "order_list" bus event
 * restarts at page 1, while load-more asks for the next page. isloading keeps requests from
 * overlapping and is cleared in returnData or stopLoading. The adapter page bean's refresh flag
 * decides whether returnData replaces or appends rows. A floating menu can copy saved text to the
 * clipboard.
 */
package com.jp.mt.ui.order.frament;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.adapter.MyMtOrderListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;
import com.jp.mt.ui.order.model.OrderListModel;
import com.jp.mt.ui.order.presenter.MyMtOrderListPresenter;
import com.jp.mt.ui.order.viewholder.MyMtOderListViewHolder;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class MyMtOrderListFrament
        extends BaseFragment<MyMtOrderListPresenter, OrderListModel>
        implements OrderListContract.View, View.OnClickListener {

    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.tv_copy)
    TextView tv_copy;
    /**
     * Passed to the adapter in initView and cleared there first, so a recreated view starts with
     * no rows.
     */
    private List<MyOrder> datas = new ArrayList<>();
    /**
     * Next page to request: starts at 1, goes up after each non-null reply and is reset to 1 by
     * resetLoading.
     */
    private int mStartPage = 1;
    /**
     * The three filters default to empty strings when the arguments lack a key.
     */
    private String status = "";
    private String payStatus = "";
    private String expressStatus = "";
    private boolean isPrepared;
    private boolean isVisible;
    private AppApplication application;
    private String mNewsId;
    private String mNewsType;
    private MyMtOderListViewHolder.OnViewClickListener onViewClickListener;
    private MyMtOrderListAdapter mAdapter;
    private Bundle argument = null;
    /**
     * Set by getData and cleared by returnData or stopLoading; while it is true, getData,
     * pull-down and the bus event do nothing.
     */
    private boolean isloading = false;
    /**
     * Set by toEnd when the last page arrives and cleared by resetLoading.
     */
    private boolean isEnd = false;
    /**
     * Saved by showMenu; the copy button puts text on the clipboard.
     */
    private String text = "";
    private String url = "";
    private int statusBarHeight = 0;

    /**
     * Requests page mStartPage for the current user and the three filters. The reply comes back
     * through returnData, or stopLoading ends the wait. The spinner from showLoading only appears
     * when the list is empty and refreshing.
     */
    private void getData() {
        if (isloading) return;
        isloading = true;
        showLoading(getString(R.string.loading));
        UserInfo userInfo = this.application.getUserInfo();
        mPresenter.getDataRequest(getContext(), mStartPage, userInfo.getUserId(), status, payStatus, expressStatus);
    }


    /**
     * Goes back to page 1 and re-enables load-more, which toEnd turned off.
     */
    private void resetLoading() {
        this.isEnd = false;
        this.mStartPage = 1;
        this.refreshLayout.setNoMoreData(false);
    }

    /**
     * Must run before the adapter is built, since the adapter receives this listener for its row
     * buttons.
     */
    private void setEvent() {
        onViewClickListener = new MyMtOderListViewHolder.OnViewClickListener() {
            @Override
            public void onExpress(int position, String Link) {
                // The tracking link is wrapped in a ShareURL whose JSON becomes the web page's
                // share payload; the description and cover are left empty.
                ShareURL shareURL = new ShareURL();
                shareURL.setUrl(Link);
                shareURL.setTitle("查看物流");
                shareURL.setShare_title("物流查看");
                shareURL.setShare_title_circle("查看物流");
                shareURL.setDesc("");
                shareURL.setCover_image("");
                String shareJson = JsonUtils.toJson(shareURL);
                WebActivity.startAction(getContext(), Link, "查看物流", false, shareJson);
            }

            @Override
            public void onMt(int position, int ActID) {
                TempletActivity.startAction(getContext(), ActID, 0);
            }

            @Override
            public void onReceiving(int position, String outTradeNo) {
                showShortToast("收货");
            }
        };
    }


    /**
     * Marks the last page reached; the footer shows that there is no more data and load-more stays
     * off until resetLoading.
     */
    private void toEnd() {
        isEnd = true;
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void ShowExpress(String url, String title) {
        WebActivity.startAction(getContext(), url, title, true, "");
    }

    /**
     * Returns the status bar height in pixels, read from the platform dimen "status_bar_height",
     * or -1 when that resource is not found.
     */
    public int getToolbarHeight() {
        int result = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override

    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // Set before getData, which reads the user id from it.
        this.application = (AppApplication) getActivity().getApplication();
        this.argument = getArguments();
        if (this.argument != null) {
            this.status = this.argument.getString("status", this.status);
            this.payStatus = this.argument.getString("payStatus", this.payStatus);
            this.expressStatus = this.argument.getString("expressStatus", this.expressStatus);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(layoutManager);

        // The fragment object can outlive its view, for example inside a pager, so the list is
        // emptied before a new adapter wraps it.
        datas.clear();
        setEvent();
        mAdapter = new MyMtOrderListAdapter(getContext(), datas, onViewClickListener);

        irc.setAdapter(mAdapter);
        // Page 1 is requested only when the adapter shows no rows, which is usual right after the
        // clear above.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }
        // Load-more fires by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A request is already running; the spinner is stopped at once and its reply is
                // handled as usual.
                if (isloading) {
                    refreshlayout.finishRefresh();
                    return;
                }
                // The refresh flag tells returnData to replace rows rather than append them. The
                // tab badges are reloaded where the parent is MyMtOrderFragment; MyMtOrderActivity
                // hosts the list without one.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
                if (getParentFragment() != null)
                    ((MyMtOrderFragment) getParentFragment()).getTabs();
            }

            // The refresh flag is cleared so that returnData appends. getData drops the call if a
            // request is still running.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        });
        // 刷新页面
        mRxManager.on("order_list", new Action1<Object>() {
            @Override
            public void call(Object s) {
                // Restarts from page 1 as a pull-down does; ignored while a load is running.
                if (isloading) return;
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });
    }

    @Override
    public void reload(Object object) {
    }

    /**
     * Copies the text saved by the last showMenu call to the clipboard and closes the menu.
     */
    @OnClick({R.id.tv_copy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
                Toast.makeText(getContext(), "买家信息已复制。", Toast.LENGTH_SHORT).show();
                hideMenu();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mt_order_list;
    }

    /**
     * The spinner that matches the current mode is stopped first. Example: a refresh with total 25
     * gets 10 rows, keeps paging and moves to page 2. Two load-mores bring 20 and then 25 rows,
     * and 25 >= 25 calls toEnd. An empty refresh page calls toEnd and shows the empty tip.
     */
    @Override
    public void returnData(List<MyOrder> data, int count, String msg) {
        isloading = false;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (data != null) {
            // Advanced for any non-null reply, including an empty page, which calls toEnd below
            // anyway.
            mStartPage++;
            if (mAdapter.getPageBean().isRefresh()) {//首次加载
                mAdapter.reset(data);

                if (data.size() > 0) {
                    if (mAdapter.getItemCount() >= count) {
                        toEnd();
                    }
                } else {
                    toEnd();
                    this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {//加载更多
                if (data.size() > 0) {
                    mAdapter.addAll(data);
                    if (mAdapter.getItemCount() >= count)
                        toEnd();
                } else {
                    toEnd();
                }
            }
        } else {
            // A null reply leaves mStartPage as it was, so the next load-more asks for the same
            // page again; on a refresh the empty tip is shown.
            if (mAdapter.getPageBean().isRefresh()) {
                if (loadedTip != null)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }

    @Override
    public void returnUpdateOrderStatusOrInfo(String data) {

    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }

    @Override
    public void showErrorTip(String msg) {
        //无数据时，才可将错误提示加到列表
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getItemCount() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
        }
    }

    /**
     * The full-page spinner is only shown when a refresh starts on an empty list; otherwise the
     * refresh header or load-more footer shows progress.
     */
    @Override
    public void showLoading(String msg) {
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getItemCount() <= 0) {
            if (loadedTip != null)
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    /**
     * Saves text and url for the copy action and places the menu at the given point. The y value
     * is moved up by the status bar height and then down by 20 px: with y 500 and a 72 px bar, it
     * becomes 448. If the height lookup returns -1, y becomes y + 21.
     */
    public void showMenu(String text, String url, int x, int y) {
        this.text = text;
        this.url = url;
        int statusBarHeight = getToolbarHeight();
        ll_menu.setX(x);
        ll_menu.setY((y - statusBarHeight) + 20);
        ll_menu.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        ll_menu.setVisibility(View.GONE);
    }

    /**
     * Clears the in-flight flag so the next getData runs, and stops the spinner that matches the
     * current mode.
     */
    @Override
    public void stopLoading() {
        isloading = false;
        if (loadedTip != null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // refreshLayout can be null once the views are unbound, so only the flag and tip are reset
        // then.
        if (refreshLayout == null) return;
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
