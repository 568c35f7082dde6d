package com.jp.mt.ui.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.contract.ProductContract;
import com.jp.mt.ui.goods.fragment.GoodsDetailFragment;
import com.jp.mt.ui.goods.fragment.GoodsInfoFragment;
import com.jp.mt.ui.goods.fragment.GoodsWebFragment;
import com.jp.mt.ui.goods.model.ProductModel;
import com.jp.mt.ui.goods.presenter.ProductPresenter;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.zone.activity.AddYYLActivity;
import com.jp.mt.util.StatusBarUtils;

/**
 * Product page: loads the product, shows it in GoodsDetailFragment and offers the cart, sharing
 * ("推"), buying and, for activity goods, a lucky-draw activity. The VIP price panel shows the
 * product's price page.
 */
public class GoodsActivity extends BaseActivity<ProductPresenter, ProductModel> implements ProductContract.View,
        GoodsDetailFragment.OnFragmentInteractionListener, GoodsInfoFragment.OnFragmentInteractionListener,
        GoodsWebFragment.OnFragmentInteractionListener, View.OnClickListener {

    private ProductInfo productInfo;
    private View ll_price_panel;
    private WebView wv_price;

    public static void startAction(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, null, false);
        ll_price_panel = findViewById(R.id.ll_price_panel);
        wv_price = (WebView) findViewById(R.id.wv_price);
        findViewById(R.id.tv_price_close).setOnClickListener(this);
        findViewById(R.id.tv_cart).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_yyl).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        mPresenter.getProductInfo(this, goodsId, ((AppApplication) getApplication()).getUserInfo().getUserId());
    }

    @Override
    public void returnProductInfo(String data) {
        BaseResult<ProductInfo> result = (BaseResult<ProductInfo>) JsonUtils.fromJson(data,
                new TypeToken<BaseResult<ProductInfo>>() {
                }.getType());
        if (result.getResultCode() < 1 || result.getData() == null) {
            showShortToast(result.getResultDesc());
            return;
        }
        productInfo = result.getData();
        findViewById(R.id.tv_yyl).setVisibility(productInfo.getActivity_goods() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, GoodsDetailFragment.newInstance(data))
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_price_close:
                showPricePanel(false, "");
                break;
            case R.id.tv_cart:
                ShopingCartActivity.startAction(this);
                break;
            case R.id.tv_share:
                TempletActivity.startAction(this, productInfo.getGoods_id(), productInfo.getBrand_id());
                break;
            case R.id.tv_yyl:
                AddYYLActivity.startAction(this, productInfo);
                break;
            case R.id.tv_buy:
                OrderMultiActivity.startAction(this, productInfo, 1);
                break;
        }
    }

    public int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * Shows the price page of the product over the screen, or hides it.
     */
    public void showPricePanel(boolean show, String priceUrl) {
        if (show) {
            wv_price.getSettings().setJavaScriptEnabled(true);
            wv_price.loadUrl(priceUrl);
            ll_price_panel.setVisibility(View.VISIBLE);
        } else {
            ll_price_panel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onBackPressed() {
        if (ll_price_panel.getVisibility() == View.VISIBLE) {
            showPricePanel(false, "");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
