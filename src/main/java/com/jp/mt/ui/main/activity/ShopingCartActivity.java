/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list with totals, select-all, delete,
 * empty and checkout. initView builds the adapter over datas and a refresh listener. getData asks
 * the presenter for page mStartPage, and returnShoppingCartList either resets or appends the
 * adapter's rows. It advances the page, stops paging once the adapter holds the server's row
 * count, and then recomputes totals. Selection changes set each group's selectBuy flag locally,
 * send it to the presenter and recount. A delete reloads from page 1 and updates the app-wide cart
 * count.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.activity.OrderPreviewActivity;
import com.jp.mt.ui.main.adapter.ShoppingCartListAdapter;
import com.jp.mt.ui.main.bean.MessageCount;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.main.contract.ShoppingCartContract;
import com.jp.mt.ui.main.model.ShoppingCartModel;
import com.jp.mt.ui.main.presenter.ShoppingCartPresenter;
import com.jp.mt.ui.main.viewholder.ShoppingCartListViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import java.util.ArrayList;

/*
 *购物车
 */
public class ShopingCartActivity extends BaseActivity<ShoppingCartPresenter, ShoppingCartModel> implements ShoppingCartContract.View, View.OnClickListener {

    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.tv_total_quantity)
    TextView tv_total_quantity;
    @Bind(R.id.tv_total_amount)
    TextView tv_total_amount;
    @Bind(R.id.tv_total_amount_sale)
    TextView tv_total_amount_sale;
    @Bind(R.id.ll_button)
    LinearLayout ll_button;
    @Bind(R.id.ll_count)
    LinearLayout ll_count;

    @Bind(R.id.cb_all)
    CheckBox cb_all;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * This same list is handed to the adapter's constructor, so before the first load the adapter
     * and this field share one list.
     */
    ArrayList<ShoppingCart> datas = new ArrayList<ShoppingCart>();
    private ShoppingCartListAdapter mAdapter;
    /**
     * Next page to request: 1 after resetLoading, and raised by one after each response whose list
     * is non-null.
     */
    private int mStartPage = 1;

    private boolean isloading = false;

    /**
     * Set by toEnd and cleared by resetLoading; while true, onLoadMore returns without fetching.
     */
    private boolean isEnd = false;
    private boolean isfirst = true;
    private AppApplication application;

    //监听点击事件
    private ShoppingCartListViewHolder.OnItemClickListener onItemClickListener = new ShoppingCartListViewHolder.OnItemClickListener() {
        // Packs position, state and cart id into the "group|state|id" form that
        // updateShoppingCartSelect parses; checking group 2 for cart 57 gives "2|1|57".
        @Override
        public void onCheckBoxClick(int groupPosition, int checkState, int cartId) {
            updateShoppingCartSelect(groupPosition + "|" + checkState + "|" + cartId);
        }

        @Override
        public void onDeleteButtonClick(int groupPosition, int cartId) {
            delCart(cartId);
        }

        @Override
        public void onViewClick(int groupPosition, int goodsId) {
            GoodsActivity.startAction(ShopingCartActivity.this.mContext, goodsId);
        }
    };

    /**
     * Opens the cart with a fade transition replacing the default activity animation.
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent(context, ShopingCartActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initPresenter() {
        // Links presenter, view and model, which getData relies on before any request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        toolbar.setTitleText("推车");
        toolbar.setRightTitle("清空");
        toolbar.setRightTitleVisibility(true);
        // The title bar's right-hand text empties the cart through the same path as the empty
        // button.
        toolbar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyCart();
            }
        });
        // Needed by every request for the user id, so it is set before the first getData at the
        // end of initView.
        application = (AppApplication) this.getApplication();
        StatusBarUtils.setStatusBar(this, toolbar, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ShoppingCartListAdapter(this, datas, onItemClickListener);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isEnd) {
                    return;
                }
                // A false refresh flag makes returnShoppingCartList append rows and finish the
                // load-more animation.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag and the page reset must precede getData, because getData reads
                // mStartPage and the callback reads the flag.
                mAdapter.getPageBean().setRefresh(true);
                resetLoading();
                getData();
            }
        });

        // The loading tip only appears when the adapter's page bean is in refresh mode and holds
        // no rows.
        showLoading("正在加载...");
        getData();
    }

    /**
     * Re-enables load-more, which toEnd and showErrorTip switch off.
     */
    private void resetLoading() {
        isEnd = false;
        mStartPage = 1;
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
    }

    private void toEnd() {
        isEnd = true;
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * For cb_all the checkbox has already toggled itself before this runs, so selectAll reads the
     * new checked state.
     */
    @Override
    @OnClick({R.id.tv_back, R.id.tv_share, R.id.btn_ok, R.id.btn_emptt, R.id.cb_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                ShopingShareActivity.startAction(this);
                break;
            case R.id.btn_emptt:
                emptyCart();
                break;
            case R.id.btn_ok:
                toOrder();
                break;
            case R.id.cb_all:
                selectAll();
                break;
            default:
                break;
        }
    }

    private void getData() {
        mPresenter.GetShoppingCartList(this, mStartPage, application.getUserInfo().getUserId());
    }

    /**
     * The id is sent as a string. Row removal is not done here but through the reload in
     * returnDelShoppingCart.
     */
    private void delCart(int cartId) {
        String cartIds = "" + cartId;
        if (!cartIds.equals("")) {
            mPresenter.delShoppingCart(mContext, cartIds, application.getUserInfo().getUserId());
        }
    }

    /**
     * Checkout works per cart group: every group with selectBuy 1 goes to the order preview, and
     * this screen closes. With none selected, a toast appears and the screen stays open.
     */
    private void toOrder() {
        //格式化数据
        ArrayList<ShoppingCart> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getSelectBuy() == 1) {
                list.add(datas.get(i));
            }
        }
        if (list.size() <= 0) {
            showShortToast("请选择要够买的商品");
            return;
        }
        //转到下单界面
        OrderPreviewActivity.startAction(this, list, 1);
        //返回上个界面
        finish();
    }

    private void emptyCart() {
        mPresenter.emptyShoppingCart(mContext, application.getUserInfo().getUserId());
    }

    private void selectCart(String cartId, int buyState) {
        if (!cartId.equals("")) {
            mPresenter.selectShoppingCart(mContext, cartId, application.getUserInfo().getUserId(), buyState);
        }
    }

    /**
     * Joins every loaded group id with commas; ids 3, 5 and 9 give "3,5,9". An empty list sends
     * nothing.
     */
    private void selectALLCart(int buyState) {
        String cartIds = "";
        for (int i = 0; i < datas.size(); i++) {
            if (!cartIds.equals("")) {
                cartIds += ",";
            }
            cartIds += datas.get(i).getId();
        }
        if (!cartIds.equals("")) {
            mPresenter.selectShoppingCart(mContext, cartIds, application.getUserInfo().getUserId(), buyState);
        }
    }

    /**
     * 重算金额
     */
    private int totalQuantity = 0;
    private float totalAmount = 0;
    private float totalAmountSale = 0;

    /**
     * Every group gets its subtotals, but only groups with selectBuy 1 count toward the totals. A
     * group with lines of qty 2 at user_price 10, price 12 and qty 1 at 5, 6 gets subQuantity 3,
     * subAmount 25, subAmountSale 30. user_price feeds the amount and price feeds the sale amount.
     */
    private void recountAmount() {
        totalQuantity = 0;
        totalAmount = 0;
        totalAmountSale = 0;

        for (int i = 0; i < datas.size(); i++) {
            int subQuantity = 0;
            float subAmount = 0;
            float subAmountSale = 0;
            for (int j = 0; j < datas.get(i).getDetial().size(); j++) {
                int quantity = datas.get(i).getDetial().get(j).getQuantity();
                float user_price = datas.get(i).getDetial().get(j).getUser_price();
                float price = datas.get(i).getDetial().get(j).getPrice();
                subQuantity += quantity;
                subAmount += quantity * user_price;
                subAmountSale += quantity * price;
            }
            datas.get(i).setSubAmount(subAmount);
            datas.get(i).setSubAmountSale(subAmountSale);
            datas.get(i).setSubQuantity(subQuantity);

            if (datas.get(i).getSelectBuy() == 1) {//选中的才统计

                totalQuantity += datas.get(i).getSubQuantity();
                totalAmount += datas.get(i).getSubAmount();
                totalAmountSale += datas.get(i).getSubAmountSale();


            }

        }
        tv_total_quantity.setText("共" + totalQuantity + "件");
        tv_total_amount.setText("" + PriceFormatter.format(totalAmount));
        tv_total_amount_sale.setText("" + PriceFormatter.format(totalAmountSale));

        //全选状态
        for (int i = 0; i < datas.size(); i++) {
            // A single unselected group unchecks select-all and returns early. An empty list skips
            // the loop and leaves the box checked.
            if (datas.get(i).getSelectBuy() == 0) {
                cb_all.setChecked(false);
                return;
            }
        }

        cb_all.setChecked(true);
    }

    /**
     * 全选
     */
    private void selectAll() {
        // The adapter's list is the same list as datas after a load, so the flags set here are
        // what recountAmount and toOrder read.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (cb_all.isChecked()) {
                mAdapter.getData().get(i).setSelectBuy(1);
            } else {
                mAdapter.getData().get(i).setSelectBuy(0);
            }
            mAdapter.notifyItemChanged(i);
        }

        // The server is told after the local flags change. Totals are recomputed last, so they
        // reflect the new flags.
        if (cb_all.isChecked()) {
            selectALLCart(1);
        } else {
            selectALLCart(0);
        }

        recountAmount();
    }


    /**
     * msg is ignored. The null checks skip UI work once the bindings have been cleared.
     */
    @Override
    public void showErrorTip(String msg) {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
        }
    }


    @Override
    public void showLoading(String msg) {
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getData().size() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }


    /**
     * data is "group|child|json". Only the quantity from the JSON detail is copied into the local
     * line. Totals are recomputed before the partial "part" redraw, so the row shows fresh
     * subtotals. The server update goes last. A parse or index error is logged and changes
     * nothing.
     */
    @Override
    public void updateShoppingCartQuantity(String data) {
        try {
            String[] dd = data.split("\\|");
            int groupPosition = Integer.parseInt(dd[0]);
            int childPosition = Integer.parseInt(dd[1]);
            ShoppingCartDetail item = (ShoppingCartDetail) JsonUtils.fromJson(dd[2], ShoppingCartDetail.class);
            int id = item.getId();
            int quantity = item.getQuantity();
            //更新数据
            datas.get(groupPosition).getDetial().get(childPosition).setQuantity(quantity);
            //全局重算
            recountAmount();
            //局部重绘
            mAdapter.setData(datas);
            mAdapter.notifyItemChanged(groupPosition, "part");
            //发起ajax更新
            mPresenter.UpdateShoppingCartQuantity(mContext, application.getUserInfo().getUserId(), id, quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No try block is used here, so a malformed string throws to the caller. The local flag and
     * server request are set first, then the adapter and totals are refreshed.
     */
    @Override
    public void updateShoppingCartSelect(String data) {

        String[] dd = data.split("\\|");
        int groupPosition = Integer.parseInt(dd[0]);
        int checkState = Integer.parseInt(dd[1]);
        int cartId = Integer.parseInt(dd[2]);

        if (checkState == 1) {//选中;
            datas.get(groupPosition).setSelectBuy(1);
            selectCart("" + cartId, 1);

        } else {//没选中
            datas.get(groupPosition).setSelectBuy(0);
            selectCart("" + cartId, 0);
        }
        mAdapter.setData(datas);
        recountAmount();
    }
    //==========ajax回调========================

    @Override
    public void returnShoppingCartList(String json) {
        // Returning early when the view is unbound skips both the response and the page advance.
        try {
            if (refreshLayout == null) {
                return;
            }
            // Ends whichever animation started the request, chosen by the same refresh flag that
            // decides reset versus append below.
            if (mAdapter.getPageBean().isRefresh()) { //第一页
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }

            BaseResult result = (BaseResult) JsonUtils.fromJson(json, new TypeToken<BaseResult<CommonList<ShoppingCart>>>() {
            }.getType());
            // A result code below 1 counts as failure and shows the empty state with load-more
            // disabled.
            if (result.getResultCode() < 1) {
                showErrorTip("");
            } else {

                int totalCount = ((CommonList<ShoppingCart>) result.getData()).getRowCount();

                // datas holds this page's list until the adapter has taken it; then it becomes the
                // adapter's list of every page, which later selection and totals work on.
                datas = ((CommonList<ShoppingCart>) result.getData()).getList();
                if (datas != null) {
                    // The page advances for any non-null list, even an empty one.
                    mStartPage++;
                    if (mAdapter.getPageBean().isRefresh()) {
                        mAdapter.reset(datas);
                        if (datas.size() > 0) {
                            // With a row count of 25 and pages of 10 rows, the third response
                            // brings the adapter to 25 and stops paging.
                            if (mAdapter.getItemCount() >= totalCount) {
                                toEnd();
                            }
                        } else { //情况1--- 第一页没有数据
                            showErrorTip("");
                        }
                    } else {
                        if (datas.size() > 0) {
                            mAdapter.addAll(datas);
                            System.out.println("====ad:" + mAdapter.getItemCount() + ",all:" + totalCount);
                            if (mAdapter.getItemCount() >= totalCount) {
                                toEnd();
                            }
                        } else {
                            //情况2--- 没有数据了
                            toEnd();
                        }
                    }
                    // Repointed after both reset and append, so later selection and totals act on
                    // every loaded row.
                    datas = (ArrayList<ShoppingCart>) mAdapter.getData();
                    recountAmount();
                } else {
                    // With no list, datas still points at the adapter's rows. Only an empty first
                    // page shows the empty state.
                    datas = (ArrayList<ShoppingCart>) mAdapter.getData();
                    //更多---数据为空
                    //情况3--- 第一页没有数据，或者读下一页时没有数据了
                    if (mAdapter.getPageBean().isRefresh()) { //情况1--- 第一页没有数据
                        showErrorTip("");
                    }
                }
                isfirst = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void returnShoppingCartClone(String json) {

    }

    /**
     * Selection flags and totals are already updated locally before the request, and the response
     * is not read here.
     */
    @Override
    public void returnSelectShoppingCart(String json) {

    }

    /**
     * The reload starts before the response is parsed, so it runs even if parsing then throws. No
     * try block here catches that.
     */
    @Override
    public void returnDelShoppingCart(String json) {
        //删除之后要刷新
        mAdapter.getPageBean().setRefresh(true);
        resetLoading();
        getData();
        BaseResult result = (BaseResult) JsonUtils.fromJson(json, new TypeToken<BaseResult<MessageCount>>() {
        }.getType());

        // Stores the server's new cart count app-wide, then posts the change action so subscribers
        // of that action can refresh their counts.
        application.getMessageCount().setShopping_cart(((MessageCount) result.getData()).getShopping_cart());
        //发送消息
        mRxManager.post(AppConstants.messageCountChangeAction, "");
    }
}
