/*
 * Shows one paged list of orders, filtered by the status, payStatus and expressStatus strings it
 * reads from its arguments. getData asks the presenter for page mStartPage. returnData either
 * replaces or appends the adapter's rows, depending on the refresh flag kept in the adapter's page
 * bean. Pull-down, the "order_list" bus event and reload all reset paging to page 1 and request
 * again. isloading makes sure only one request is in flight. Row callbacks open tracking pages,
 * the shipping screen or confirmation dialogs whose confirm buttons send an order update through
 * the presenter.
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
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.activity.OrderExpressActivity;
import com.jp.mt.ui.order.adapter.MyOrderListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;
import com.jp.mt.ui.order.model.OrderListModel;
import com.jp.mt.ui.order.presenter.MyOrderListPresenter;
import com.jp.mt.ui.order.viewholder.MyOderListViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * describe: 订单列表frament
 */
public class MyOrderListFrament extends BaseFragment<MyOrderListPresenter, OrderListModel> implements OrderListContract.View, View.OnClickListener {

    @Bind(R.id.irc)
    RecyclerView irc;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * A floating copy menu that showMenu positions and shows and hideMenu hides; tv_copy inside it
     * copies the text that showMenu stored.
     */
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;

    @Bind(R.id.tv_copy)
    TextView tv_copy;

    /**
     * The list handed to the adapter at construction; initView clears it before the adapter is
     * created.
     */
    private List<MyOrder> datas = new ArrayList<>();

    private MyOrderListAdapter mAdapter;
    /**
     * Built in setEvent, which initView calls before creating the adapter, so the adapter never
     * receives a null listener.
     */
    private MyOderListViewHolder.OnViewClickListener onViewClickListener;

    /**
     * The next page to request. It starts at 1, grows by one on each non-null reply and goes back
     * to 1 in resetLoading.
     */
    private int mStartPage = 1;
    private boolean isPrepared;
    private boolean isVisible;

    private String mNewsType;

    private String mNewsId;
    /**
     * Filters default to empty strings when the fragment has no arguments or a key is absent.
     */
    private String status = "";
    private String payStatus = "";
    private String expressStatus = "";

    private Bundle argument = null;

    /**
     * Set true by getData and cleared by returnData and stopLoading; while it is true, getData,
     * pull-down refresh and reload return without requesting.
     */
    private boolean isloading = false;
    /**
     * Set by toEnd once the last page is reached, and cleared by resetLoading.
     */
    private boolean isEnd = false;
    private AppApplication application;

    /**
     * Holds the text that showMenu last received; the copy button puts this on the clipboard.
     */
    private String text = "";
    private int statusBarHeight = 0;

    /**
     * 显示菜单
     *
     * @param text 要复制的文本
     * @param url  链接
     * @param x    x轴
     * @param y    y轴
     */
    public void showMenu(String text, String url, int x, int y) {

        // text and url are stored so a later tap on the copy button can use them after the menu is
        // shown.
        this.text = text;
        this.url = url;
        int statusBarHeight = getToolbarHeight();
        ll_menu.setX(x);
        // The status bar height is subtracted and the menu is shifted 20 px down. For example, y =
        // 500 with a 72 px status bar places the menu at 448. If no height is found, the -1 result
        // places it at y + 21.
        ll_menu.setY(y - statusBarHeight + 20);//20是菜单框向下偏移
        ll_menu.setVisibility(View.VISIBLE);

    }


    /**
     * 获取顶部状态栏高度
     */
    public int getToolbarHeight() {
        // Stays -1 when the system has no status_bar_height dimension, because getIdentifier
        // returns 0 for an unknown name.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 跳转物流查询
     *
     * @param orderNo
     */
    public void OrderExpress(String orderNo) {
        // Opens the shipping screen for the given order number, the same screen as the onSend row
        // callback.
        OrderExpressActivity.startAction(getContext(), orderNo);
    }

    private String url = "";

    /**
     * 跳转物流查询
     *
     * @param url
     * @param title
     */
    public void ShowExpress(String url, String title) {

        String json = "";
        WebActivity.startAction(getContext(), url, title, true, json);
    }


    /**
     * 显示确认下单窗口
     *
     * @param no
     * @param copyText
     */

    public void showOrderedWin(final String no, final String copyText) {


        //复制文本信息
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is written before the dialog appears, so the buyer details stay copied
        // even if the user taps cancel.
        cmb.setText(copyText);
        LemonHelloInfo dialog = LemonHello.getInformationHello(null, "买家信息已复制，是否确认下单？");
        dialog.addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {

                helloView.hide();
            }
        }));
        dialog.addAction(new LemonHelloAction("确认下单", 0xffff0000, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {

                helloView.hide();
                // The progress dialog opens before the request so it covers the wait; editType
                // "order_ordered" goes to the presenter unchanged.
                startProgressDialog(getString(R.string.submiting));
                UpdateOrderStatusOrInfo(no, "order_ordered");
            }
        }));
        dialog.show(getContext());
    }

    /**
     * 显示等待确认窗口
     *
     * @param no
     * @param editType
     */

    public void showUpdateOrderWin(final String no, final String editType) {

        String title = "";
        String info = "";
        // editType only picks the wording: "order_complete" asks to confirm receipt,
        // "order_delete" asks to confirm deletion and anything else asks to confirm shipping. The
        // value itself is sent unchanged on confirm, and it must not be null because equals is
        // called on it.
        if (editType.equals("order_complete")) {
            title = "确认收货";
            info = "确认收货吗？";
        } else if (editType.equals("order_delete")) {
            title = "确认删除";
            info = "删除订单后无法再查看当前订单，\n确认删除订单吗？";
        } else {
            title = "确认发货";
            info = "确认发货吗？";
        }
        LemonHelloInfo dialog = LemonHello.getInformationHello(null, info);
        dialog.addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {

                helloView.hide();
            }
        }));
        // The confirm button reuses the title chosen above as its label.
        dialog.addAction(new LemonHelloAction(title, 0xffff0000, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {

                helloView.hide();
                startProgressDialog(getString(R.string.submiting));
                UpdateOrderStatusOrInfo(no, editType);
            }
        }));
        dialog.show(getContext());

    }


    /**
     * The reply arrives in returnUpdateOrderStatusOrInfo, which closes the progress dialog that
     * the confirm handlers opened and has every merchant list reload.
     */
    private void UpdateOrderStatusOrInfo(String orderNo, String editType) {

        // The user id comes from the application, which initView sets, so this must run after
        // initView.
        UserInfo userInfo = application.getUserInfo();
        mPresenter.UpdateOrderStatusOrInfo(getContext(), userInfo.getUserId(), orderNo, editType);
    }


    /**
     * Requests page mStartPage with this list's three filters. Calls made while a request is in
     * flight return at once and do not queue, and returnData and stopLoading are the methods that
     * clear the flag again.
     */
    private void getData() {

        if (isloading) {
            return;
        }
        isloading = true;
        showLoading(getString(R.string.loading));
        UserInfo userInfo = application.getUserInfo();
        mPresenter.getDataRequest(getContext(), mStartPage, userInfo.getUserId(), status, payStatus, expressStatus);

    }

    /**
     * Callers set the page bean's refresh flag to true before calling this, so the page-1 reply
     * replaces the rows instead of being appended. Clearing no-more-data re-enables load-more
     * after toEnd disabled it.
     */
    private void resetLoading() {

        isEnd = false;
        mStartPage = 1;
        refreshLayout.setNoMoreData(false);

    }

    /**
     * 设置点击事件
     */
    private void setEvent() {

        // Row callbacks receive an item index, but none of these handlers use it; each acts on the
        // order number or URL alone.
        onViewClickListener = new MyOderListViewHolder.OnViewClickListener() {

            @Override
            public void onExpress(int item_index, String expressUrl) {

                // The tracking page gets fixed titles plus an empty description and cover,
                // serialised to JSON as its share payload.
                ShareURL shareUrl = new ShareURL();
                shareUrl.setUrl(expressUrl);
                shareUrl.setTitle("查看物流");
                shareUrl.setShare_title("物流查看");
                shareUrl.setShare_title_circle("查看物流");
                shareUrl.setDesc("");
                shareUrl.setCover_image("");
                String json = JsonUtils.toJson(shareUrl);
                WebActivity.startAction(getContext(), expressUrl, "查看物流", false, json);


            }

            @Override
            public void onSend(int item_index, String orderNo) {

                //发货
                OrderExpressActivity.startAction(getContext(), orderNo);
            }

            @Override
            public void onOrdered(int item_index, String orderNo, String copyText) {
                // Copies the buyer details and asks for confirmation before marking the order as
                // ordered.
                showOrderedWin(orderNo, copyText);
            }

            @Override
            public void onReceiving(int item_index, String orderNo) {
                // Receipt confirmation goes through the shared dialog with the "order_complete"
                // edit type.
                showUpdateOrderWin(orderNo, "order_complete");
            }
        };
    }


    @Override
    public void initPresenter() {

        // getData and UpdateOrderStatusOrInfo both call mPresenter, so the presenter needs this
        // view and model set before either runs.
        mPresenter.setVM(this, mModel);

    }


    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_order_child_fore;

    }

    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        // The keys read here are the ones MyOrderFragment.createListFragments writes.
        argument = getArguments();

        if (argument != null) {
            status = argument.getString("status", status);
            payStatus = argument.getString("payStatus", payStatus);
            expressStatus = argument.getString("expressStatus", expressStatus);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(layoutManager);
        // Clearing the list means a re-created view starts empty, so the count check below
        // requests page 1 again.
        datas.clear();

        setEvent();
        mAdapter = new MyOrderListAdapter(getContext(), datas, onViewClickListener);
        irc.setAdapter(mAdapter);

        // Requests the first page only when the adapter reports no rows.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more turns the refresh flag off so returnData appends, and it keeps the
                // current mStartPage, which already points at the next page.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down during a request closes the spinner at once instead of starting a
                // second request.
                if (isloading) {
                    refreshlayout.finishRefresh();
                    return;
                }
                // Order matters: the refresh flag first, then page 1 and load-more re-enabled,
                // then the request. This is the same sequence that reload uses.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
                //刷新数量 (MyOrderActivity hosts the list without a parent fragment)
                MyOrderFragment myOrderFragment = (MyOrderFragment) getParentFragment();
                if (myOrderFragment != null) {
                    myOrderFragment.getTabs();
                }

            }
        });
        // 发货 (OrderExpressActivity) and 完成 (PayCompleteActivity) post "order_list"
        mRxManager.on("order_list", new Action1<Object>() {
            @Override
            public void call(Object s) {
                // The event payload is ignored; any post simply reloads from page 1.
                reload(s);
            }
        });

    }

    @OnClick({R.id.tv_copy})
    @Override
    public void onClick(View view) {
        // Copies the text that showMenu stored, confirms with a toast and hides the menu.
        switch (view.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                Toast.makeText(getContext(), "买家信息已复制。", Toast.LENGTH_SHORT).show();
                hideMenu();

                break;
            default:
                break;
        }
    }

    /**
     * 隐藏菜单
     */
    public void hideMenu() {
        ll_menu.setVisibility(View.GONE);
    }


    /**
     * Finishes whichever spinner the refresh flag says is running, then handles the rows. A null
     * list leaves the page number alone and only shows the empty tip on refresh. For example, with
     * dataCount 25 and 10 rows per page, page 1 replaces with 10 rows and pages 2 and 3 bring the
     * total to 20 and then 25. At 25, which is at least dataCount, toEnd stops further load-more.
     */
    @Override
    public void returnData(List<MyOrder> datas, int dataCount, String err) {

        isloading = false;
        if (mAdapter.getPageBean().isRefresh()) {

            refreshLayout.finishRefresh();

        } else {
            refreshLayout.finishLoadMore();
        }

        if (datas != null) {

            // The page advances only on a non-null reply, so a failed request is retried for the
            // same page.
            mStartPage += 1;
            if (mAdapter.getPageBean().isRefresh()) {
                mAdapter.reset(datas);
                if (datas.size() > 0) {
                    if (mAdapter.getItemCount() >= dataCount) {
                        toEnd();
                    }
                } else {
                    toEnd();

                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);

                }

            } else {
                if (datas.size() > 0) {
                    mAdapter.addAll(datas);
                    if (mAdapter.getItemCount() >= dataCount) {
                        toEnd();
                    }
                } else {
                    // An empty page while appending marks the end without changing the rows shown.
                    toEnd();

                }
            }

        } else {

            if (mAdapter.getPageBean().isRefresh()) {
                //加载一个空数据 将空数据view贴上去
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            }
        }

    }

    /**
     * Marks the end, and the refresh layout stops firing load-more until resetLoading clears
     * no-more-data.
     */
    private void toEnd() {

        isEnd = true;
        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
    }

    @Override
    public void reload(Object obj) {
        if (isloading) return;
        mAdapter.getPageBean().setRefresh(true);
        resetLoading();
        getData();
    }

    @Override
    public void returnUpdateOrderStatusOrInfo(String result) {

        // The server's result string is forwarded as the payload of the reload event.
        stopProgressDialog();
        mRxManager.post(AppConstants.reloadOrderListAction, result);

    }


    @Override
    public void scrolltoTop() {
        // Scrolls smoothly back to the first row.
        irc.smoothScrollToPosition(0);
    }


    @Override
    public void showErrorTip(String msg) {

        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getItemCount() <= 0) {

                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }
            if (irc != null) {
            }
        }
    }

    @Override
    public void showLoading(String message) {

        // The loading tip appears only on a refresh with an empty list, so load-more and refreshes
        // over existing rows keep the list visible.
        if (mAdapter.getPageBean().isRefresh()) {

            if (mAdapter.getItemCount() <= 0) {
                if (loadedTip != null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                }
            }

        } else {

        }
    }

    @Override
    public void stopLoading() {

        isloading = false;
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
        if (refreshLayout == null) {
            return;
        } else {
            if (mAdapter.getPageBean().isRefresh()) {

                refreshLayout.finishRefresh();

            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


}
