/*
 * Shows one brand, read from a JSON string passed in the launching intent, above a paged list of
 * that brand's product cards loaded through the presenter. initView fills the header, sets up the
 * cart button and then the list, and requests page 1 when the list is empty. Pull-to-refresh and
 * load-more set the adapter's page-bean refresh flag before requesting, and returnData reads that
 * flag to decide whether to replace or append items and which animation to finish. mStartPage
 * counts the next page to fetch and moves forward only after a non-null list arrives.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;
import cn.jzvd.JZVideoPlayer;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.ShoppingCartManager;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandContract;
import com.jp.mt.ui.brand.model.BrandModel;
import com.jp.mt.ui.brand.presenter.BrandPresenter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.template.adapter.TemplateListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BrandActivity extends BaseActivity<BrandPresenter, BrandModel> implements BrandContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar titleBar;
    //品牌图标
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    //RecycleView控件
    @Bind(R.id.irc)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //加载状态提示控件
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_intro)
    TextView tv_intro;
    @Bind(R.id.tv_goods_count)
    TextView tv_goods_count;
    @Bind(R.id.tv_huigou)
    TextView tv_huigou;

    //分页的开始
    private int mStartPage = 1;
    private LinearLayoutManager linearLayoutManager;
    private TemplateListAdapter mAdapter;
    //商品列表
    private List<ProductCard> datas = new ArrayList<>();
    private Brand brand;
    private AppApplication application;
    private BGABadgeFloatingActionButton shoppingCartButton;
    private ShoppingCartManager mShoppingCartManager;
    private GoodsBarListener goodsBarListener;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, which getData then uses to send
        // requests.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }


    @Override
    public void initView() {

        StatusBarUtils.applyStatusBar(this, null, false);
        titleBar.setTitleText("品牌介绍");
        application = (AppApplication) getApplication();
        // Must run before any getData call, because getData reads brand.getBrand_id() and brand is
        // only set here.
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        datas.clear();
        // Must come before the adapter is built, since it assigns goodsBarListener, which the
        // adapter constructor receives.
        initShopingCart();
        mAdapter = new TemplateListAdapter(mContext, datas, 0, goodsBarListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        //refreshListener
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A false flag makes returnData append the page and finish the load-more
                // animation.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(true);
                // Going back to page 1 and clearing the layout's no-more-data state lets load-more
                // work again after an earlier toEnd.
                resetLoading();
                getData();
            }
        });
        // The adapter was just built from the cleared list, so on first entry this fetches page 1.
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            getData();
        }

    }

    private void initData() {
        brand = JsonUtils.fromJson(getIntent().getStringExtra("data"), Brand.class);
        tv_intro.setText(brand.getCompany_desc());
        tv_name.setText(brand.getBrand_name());
        tv_company.setText(brand.getCompany());
        // A zero or negative count hides the view; otherwise the count is shown followed by fixed
        // text, for example 12 becomes "12" plus that suffix.
        if (brand.getGoods_count() <= 0) {
            tv_goods_count.setVisibility(View.GONE);
        } else {
            tv_goods_count.setText(brand.getGoods_count() + "商品在售");
        }
        // A null buy-back value hides its view instead of showing the label with "null" after it.
        if (brand.getBuy_back() == null) {
            tv_huigou.setVisibility(View.GONE);
        } else {
            tv_huigou.setText("回购率" + brand.getBuy_back());
        }

        ImageLoaderUtils.displayRound(mContext, iv_icon, brand.getLogo());
    }


    private void initShopingCart(){
        shoppingCartButton = (BGABadgeFloatingActionButton) findViewById(R.id.shoppingCartButton);
        // The badge starts from the cart count held by the application and is turned into a string
        // by concatenation.
        shoppingCartButton.showTextBadge(""+application.getMessageCount().getShopping_cart());
        mShoppingCartManager=new ShoppingCartManager(BrandActivity.this, application,mRxManager);

        goodsBarListener=new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int position, ImageView imageView) {//添加购物车
                // Hands the tapped item's position and image, plus the cart button, to the
                // manager.
                mShoppingCartManager.addToShoppingCart(imageView,shoppingCartButton,position);
            }
        };

        shoppingCartButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ShopingCartActivity.startAction(BrandActivity.this);
            }
        });
        // Each messageCountChangeAction event re-reads the count from the application, so the
        // string payload is ignored.
        mRxManager.on(AppConstants.messageCountChangeAction, new Action1<String>() {
            @Override
            public void call(String aVoid) {
                shoppingCartButton.showTextBadge(application.getMessageCount().getShopping_cart()+"");
            }
        });

    }

    private void resetLoading(){
        isEnd = false;
        mStartPage = 1;
        refreshLayout.resetNoMoreData();
    }

    private boolean isEnd=false;
    /**
     * Stops further load-more triggers until resetLoading calls resetNoMoreData on a later
     * refresh.
     */
    private void toEnd(){
        isEnd=true;
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
    private void getData(){
        // The request carries the user id, the current page and the brand id; the response arrives
        // through returnData.
        mPresenter.getDataRequest(mContext, application.getUserInfo().getUserId(),mStartPage,brand.getBrand_id());
    }


    @Override
    public void showLoading(String title) {
        // The full-screen loading tip is shown only for a refresh while the list is empty, so
        // loading more pages or refreshing a filled list keeps the items visible.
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

    @Override
    public void showErrorTip(String msg) {
    }


    @Override
    public void returnData(String data) {
        // refreshLayout becomes null once the views are unbound, so a response that arrives after
        // that is dropped.
        if(refreshLayout == null) return;
        // Finishes whichever animation started the request, as recorded by the page-bean flag.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        BaseResult result = JsonUtils.fromJson(data, new TypeToken<BaseResult<CommonList<ProductCard>>>() {}.getType());
        // A result code below 1 leaves the list and page counter unchanged.
        if (result.getResultCode() >= 1) {
            int rowCount=((CommonList<ProductCard>)result.getData()).getRowCount();
            datas=((CommonList<ProductCard>)result.getData()).getList();
            if(datas!=null){
                // Moves to the next page only when a list came back; after page 1 loads, the next
                // load-more asks for page 2.
                mStartPage++;
                if (mAdapter.getPageBean().isRefresh()) {
                    mAdapter.reset(datas);
                    // After a refresh the list ends once it holds rowCount items; for example,
                    // with rowCount 8 and 8 items returned, no further load-more is offered. An
                    // empty refresh does not end the list.
                    if (datas.size() > 0&&mAdapter.getItemCount()>=rowCount) {
                        toEnd();
                    }
                } else {
                    // On load-more, an empty page ends the list, and so does reaching rowCount
                    // after appending.
                    if (datas.size() > 0) {
                        mAdapter.addAll(datas);
                        if(mAdapter.getItemCount()>=rowCount){
                            toEnd();
                        }
                    } else {
                       toEnd();
                    }
                }
            }else {
                mAdapter.getPageBean().isRefresh();
            }

        }
    }
    @OnClick({R.id.tv_back}) @Override public void onClick(View view) {
        int i = view.getId();
        // Reached through the ButterKnife click handler set on the back view; finishing closes
        // this screen.
        if(i==R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void scrolltoTop() {
    }
    /**
     * The data string must be a JSON Brand, since initData parses this extra into Brand.
     */
    public static void startAction(Context context,String data) {//启动活动
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    @Override protected void onPause() {
        super.onPause();
    }
    @Override protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress returns true when the video player has handled the back press
        // itself, so the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


}
