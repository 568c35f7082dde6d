/*
 * Shows a paged list of product cards with pull-to-refresh and load-more, a cart button whose
 * badge shows the cart count, and a share action in the title bar. initView wires the adapter and
 * SmartRefreshLayout and then requests the first page. Each request runs getData, then
 * GetTodayGoods, then the HTTP callback, which hands the JSON to returnData. returnData stops the
 * matching indicator, resets or appends the cards, advances the page and marks the end of data.
 * The adapter's page-bean refresh flag is the shared state that tells showLoading, returnData and
 * onFailure whether a refresh or a load-more is in flight.
 */
package com.jp.mt.ui.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.ShareManager;
import com.jp.mt.util.ShoppingCartManager;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.template.adapter.TemplateListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TodayGoodsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts as the empty list handed to the adapter; returnData reassigns it to each response
     * page's list.
     */
    private List<ProductCard> datas =new ArrayList<>();
    /**
     * One-based page index sent as pageIndex. It is incremented after each successful response
     * with a non-null list, and resetLoading sets it back to 1.
     */
    private int mStartPage = 1;
    private boolean isloading=false;
    private TemplateListAdapter mAdapter;
    private TemplateListFrament that;
    private boolean isEnd=false;
    private boolean isfirst=true;
    private AppApplication application;
    private ShoppingCartManager mShoppingCartManager;
    private BGABadgeFloatingActionButton cartButton;
    private GoodsBarListener goodsBarListener;
    private ShareManager shareManager;
    private UserInfo user;

    /**
     * Needs application, which initView sets, and requests page mStartPage for the current user;
     * the loading tip appears only for a refresh of an empty list (see showLoading).
     */
    private void getData() {
        showLoading(getString(R.string.loading));
        GetTodayGoods(this,application.getUserInfo().getUserId(),mStartPage);
    }
    /**
     * 初始化购物车处理
     */
    private void initShopingCart() {
        // Badge text comes from the application's message count, converted to a string by
        // concatenation.
        cartButton = (BGABadgeFloatingActionButton) findViewById(R.id.cart_button);
        cartButton.showTextBadge("" + application.getMessageCount().getShopping_cart());
        mShoppingCartManager=new ShoppingCartManager(this, application, mRxManager);
        // Built here because initView passes it to the TemplateListAdapter constructor, so this
        // method has to run before the adapter is created.
        goodsBarListener=new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int position,ImageView img) {
                mShoppingCartManager.addShoppingCart(img,cartButton,position);
            }
        };
        //购物车点击
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopingCartActivity.startAction(TodayGoodsActivity.this);
            }
        });
        //购物车数字更新
        mRxManager.on(AppConstants.messageCountChangeAction, new Action1<String>() {
            @Override
            public void call(String discountId) {
                cartButton.showTextBadge("" + application.getMessageCount().getShopping_cart());
            }
        });
    }

    /**
     * Run before a refresh so the next request asks for page 1 and load-more works again after a
     * previous no-more-data state.
     */
    private void resetLoading(){
        isEnd=false;
        mStartPage=1;
        refreshLayout.resetNoMoreData();
    }

    private void returnData(String result){
        stopLoading();
        // If the binder's unbind has already cleared the view fields, a late response is dropped
        // here without touching any view.
        if (refreshLayout==null){
            return;
        }
        // The indicator is closed before parsing, so it stops even if parsing throws (onSuccess
        // catches and logs that).
        if (mAdapter.getPageBean().isRefresh()){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
        BaseResult baseResult = (BaseResult) JsonUtils.fromJson(result, new TypeToken<BaseResult<ProductListResult>>() {}.getType());
        // A result code below 1 leaves the list, the page index and the end state unchanged.
        if (baseResult.getResultCode()>=1){
            int rowCount=((ProductListResult)baseResult.getData()).getRowCount();
            datas=((ProductListResult)baseResult.getData()).getList();
            if (datas != null) {
                // The page advances even when the returned list is empty.
                ++mStartPage;
                if (mAdapter.getPageBean().isRefresh()){
                    mAdapter.reset(datas);
                    // Example: rowCount is 25 and a refresh returns 10 cards, so 10 < 25 and
                    // paging continues. Two load-mores then add 10 and 5 cards, the count reaches
                    // 25 >= 25, and toEnd is called. An empty refresh page does not end paging.
                    if (datas.size()>0 && mAdapter.getItemCount()>=rowCount){
                        toEnd();
                    }
                }
                else {
                    if (datas.size()>0){
                        mAdapter.addAll(datas);
                        if (mAdapter.getItemCount()>=rowCount){
                            toEnd();
                        }
                    }else {
                        // An empty load-more page ends paging even when the count is still below
                        // rowCount.
                        toEnd();
                    }
                }
            }
            else {
                if (mAdapter.getPageBean().isRefresh()){

                }else {

                }
            }
            isfirst=false;
        }
    }

    public static void startAction(Activity mContext){
        Intent intent=new Intent(mContext, TodayGoodsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * finishLoadMoreWithNoMoreData shows the no-more state and blocks further load-more until
     * resetLoading calls resetNoMoreData.
     */
    private void toEnd(){
        isEnd=true;
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Every parameter is sent as a string; the type value is fixed for this screen.
     */
    public void GetTodayGoods(Context mContext,int userId,int pageIndex){

        HttpClient client= HttpClient.getInstance(mContext);
        RequestParams params =new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId+"");
        params.put("type", "1");
        params.put("pageIndex", pageIndex+"");
        client.request(mContext, "GetTodayGoods",params,new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int statusCode2) {
                // The raw body is printed, and any exception from returnData (for example
                // unparseable JSON) is logged, so the activity survives it.
                stopProgressDialog();
                System.out.println(content);
                try {
                    returnData(content);
                } catch (Exception e) {
                    Log.e("TodayGoodsActivity", "GetTodayGoods response could not be handled", e);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable err) {
                // On failure only the indicators are stopped. mStartPage is not advanced, so the
                // next load-more or refresh requests the same page again.
                stopProgressDialog();
                stopLoading();
                if (refreshLayout!=null){
                    if (mAdapter.getPageBean().isRefresh()){
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_today_goods;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolbar.setTitleText("每日一推");
        toolbar.setRightImagSrc(R.drawable.ico_share);
        // application must be set before initShopingCart and getData, which both read it.
        StatusBarUtils.setStatusBar(this,null,false);
        application=(AppApplication)getApplication();
        initShopingCart();
        mAdapter=new TemplateListAdapter(mContext,datas,1,goodsBarListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        irc.setLayoutManager(layoutManager);
        irc.setAdapter(mAdapter);
        // With auto load-more on, reaching the bottom of the list triggers onLoadMore.
        refreshLayout.setEnableAutoLoadMore(true); //启用上拉加载更多功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // returnData and showLoading branch on the page bean's isRefresh(). Load-more sets the
                // flag through setRefresh(false) and refresh sets it through setRefresh(true) before requesting.
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAdapter.getPageBean().setRefresh(true);
                // Order matters: the flag, page and no-more state are reset before getData, so the
                // request asks for page 1 and returnData replaces the list instead of appending.
                resetLoading();
                getData();
            }
        });
        // First fetch; the mode it runs in is whatever refresh flag the page bean starts with.
        getData();
        shareManager=new ShareManager(this);
        toolbar.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String share_url=application.getAppVersionResult().getShare_day().getUrl();
                // Every {uid} in the configured URL is replaced by the user id, so a template
                // containing {uid} yields one containing 42 for user 42.
                share_url=share_url.replace("{uid}",""+application.getUserInfo().getUserId());
                String share_img=application.getAppVersionResult().getShare_day().getCover_image();
                // An empty cover image falls back to the bundled app icon; otherwise the image URL
                // is shared. In both cases the title gets a trailing space.
                if (share_img.equals("")){
                    shareManager.shareWithIcon(application.getAppVersionResult().getShare_day().getShare_title()+" ", application.getAppVersionResult().getShare_day().getDesc(),
                            share_url, R.drawable.icon,application.getAppVersionResult().getShare_day().getShare_title_circle());
                }else {
                    shareManager.shareWithImage(application.getAppVersionResult().getShare_day().getShare_title()+" ", application.getAppVersionResult().getShare_day().getDesc(),
                            share_url, share_img,application.getAppVersionResult().getShare_day().getShare_title_circle());
                }

            }
        });
    }

    /**
     * The binder routes tv_back clicks here through a debounced listener; the title bar's right
     * image has its own listener in initView.
     */
    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing once the activity is torn down.
        stopProgressDialog();
    }

    public void showLoading(String message) {
        // The tip shows only for a refresh of an empty list; load-more, and a refresh of an
        // existing list, rely on the refresh layout's own indicator.
        if(mAdapter.getPageBean().isRefresh()){
            if(mAdapter.getData().size()<=0&&loadedTip!=null){
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    public void stopLoading() {
        // loadedTip is null after unbind, so the check lets late callbacks run without crashing.
        if(loadedTip!=null){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }
}
