/*
 * initView wires the buttons, builds the cart manager, requests the product for the goodsId extra
 * and listens for the comment event. returnProductInfo parses the reply, keeps productInfo, shows
 * the bottom bar, builds the SKU tabs and puts GoodsDetailFragment in the container. The click
 * handlers then read productInfo and the SKU quantities the panel edits in place, with skuForCart
 * choosing between cart and order. Back closes the price panel, then the SKU panel, before
 * leaving.
 */
package com.jp.mt.ui.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.goods.bean.DataAddCart;
import com.jp.mt.ui.goods.bean.DataAddCartDetail;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.goods.bean.ProductSkuMain;
import com.jp.mt.ui.goods.contract.ProductContract;
import com.jp.mt.ui.goods.fragment.GoodsChatFragment;
import com.jp.mt.ui.goods.fragment.GoodsDetailFragment;
import com.jp.mt.ui.goods.fragment.GoodsInfoFragment;
import com.jp.mt.ui.goods.fragment.GoodsSkuFragment;
import com.jp.mt.ui.goods.fragment.GoodsWebFragment;
import com.jp.mt.ui.goods.model.ProductModel;
import com.jp.mt.ui.goods.presenter.ProductPresenter;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.zone.activity.AddYYLActivity;
import com.jp.mt.util.ShoppingCartManager;
import com.jp.mt.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Product page: loads the product, shows it in GoodsDetailFragment and offers the cart, sharing
 * ("推"), buying and, for activity goods, a lucky-draw activity. The VIP price panel shows the
 * product's price page. Adding to the cart and buying first go through the SKU panel. "全部评价"
 * (openProductCommentAction) switches to the product's introduction tab, GoodsChatFragment.
 */
public class GoodsActivity extends BaseActivity<ProductPresenter, ProductModel> implements ProductContract.View,
        GoodsDetailFragment.OnFragmentInteractionListener, GoodsInfoFragment.OnFragmentInteractionListener,
        GoodsWebFragment.OnFragmentInteractionListener, View.OnClickListener {

    /**
     * Null until returnProductInfo accepts a reply; the share, draw, SKU and comment paths
     * dereference it, so they rely on that having happened.
     */
    private ProductInfo productInfo;
    private View ll_price_panel;
    private WebView wv_price;
    private View ll_sku_panel;
    /**
     * What the SKU panel's OK does: true adds the chosen SKUs to the cart, false buys them.
     */
    private boolean skuForCart;
    private ShoppingCartManager mShoppingCartManager;

    /**
     * The id travels as the "goodsId" int extra; initView reads 0 when it is missing.
     */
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
        ll_sku_panel = findViewById(R.id.ll_sku_panel);
        findViewById(R.id.tv_sku_ok).setOnClickListener(this);
        findViewById(R.id.tv_add_cart).setOnClickListener(this);
        findViewById(R.id.tv_cart).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_yyl).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        // Gets this activity's RxManager, the same one that carries the comment event subscribed
        // below.
        mShoppingCartManager = new ShoppingCartManager(this, (AppApplication) getApplication(), mRxManager);
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        // Requests the product with the logged-in user's id, so getUserInfo must return a user
        // here.
        mPresenter.getProductInfo(this, goodsId, ((AppApplication) getApplication()).getUserInfo().getUserId());
        mRxManager.on(AppConstants.openProductCommentAction, new Action1<String>() {
            @Override
            public void call(String page) {
                // The page argument is ignored. The chat fragment replaces whatever the container
                // shows and goes on the back stack, so Back returns to the detail;
                // commitAllowingStateLoss avoids the exception a commit after state saving would
                // throw.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, GoodsChatFragment.newInstance(productInfo.getGoods_id()))
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void returnProductInfo(String data) {
        // The TypeToken keeps the generic type, so data is parsed as a ProductInfo and not a map;
        // the cast only restores the static type.
        BaseResult<ProductInfo> result = (BaseResult<ProductInfo>) JsonUtils.fromJson(data,
                new TypeToken<BaseResult<ProductInfo>>() {
                }.getType());
        // A result code below 1, e.g. 0, or missing data shows the server's text and leaves
        // productInfo, the bottom bar and the container as they were.
        if (result.getResultCode() < 1 || result.getData() == null) {
            showShortToast(result.getResultDesc());
            return;
        }
        productInfo = result.getData();
        // The lucky-draw button shows only when activity_goods is 1.
        findViewById(R.id.tv_yyl).setVisibility(productInfo.getActivity_goods() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        // The SKU panel is built before the detail fragment, which receives the raw JSON text
        // rather than the parsed object.
        setSkuPanel();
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
            case R.id.tv_add_cart:
                skuForCart = true;
                ll_sku_panel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_buy:
                skuForCart = false;
                ll_sku_panel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sku_ok:
                // Only the cart path checks for an empty choice; buying opens the order with
                // whatever quantities the SKU lists hold.
                if (skuForCart && getCartInfo().getGoods().isEmpty()) {
                    showShortToast("请选择要够买的商品");
                    break;
                }
                ll_sku_panel.setVisibility(View.GONE);
                if (skuForCart) {
                    mShoppingCartManager.addShoppingCart(getCartInfo());
                } else {
                    // OrderMultiActivity gets the same productInfo whose SKU rows and group totals
                    // the panel has edited.
                    OrderMultiActivity.startAction(this, productInfo, 1);
                }
                break;
        }
    }

    /**
     * One GoodsSkuFragment per SKU group. The fragments edit the product's own SKU lists, and each
     * group's total is kept on the group, which OrderMultiActivity reads.
     */
    private void setSkuPanel() {
        final List<ProductSkuMain> skuLists = productInfo.getSku();
        final List<Fragment> fragments = new ArrayList<>();
        // One tab title per SKU group, in list order.
        String[] titles = new String[skuLists.size()];
        for (int i = 0; i < skuLists.size(); i++) {
            titles[i] = skuLists.get(i).getTitle();
            List<ProductSku> details = skuLists.get(i).getDetail();
            // The first group's fragment shows 1 on its first row; the data starts the same.
            if (i == 0 && !details.isEmpty()) {
                details.get(0).setQuantity(1);
                skuLists.get(0).setQuantity(1);
            }
            // onChangeTotal indexes skuLists with its position, which must line up with the group
            // index i handed to the fragment here.
            GoodsSkuFragment fragment = GoodsSkuFragment.newInstance(details, i, 0);
            fragment.setOnInputNumberListener(new GoodsSkuFragment.OnInputNumberListener() {
                @Override
                public void onChangeTotal(int position, int total) {
                    skuLists.get(position).setQuantity(total);
                }
            });
            fragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.sku_panel_viewPager);
        // The adapter serves the prebuilt fragments, so the pager shows the groups in the same
        // order as the titles.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        ((SlidingTabLayout) findViewById(R.id.sku_panel_tabLayout)).setViewPager(viewPager, titles);
    }

    /**
     * The SKUs chosen in the panel, as the cart request takes them.
     */
    private DataAddCart getCartInfo() {
        DataAddCart cart = new DataAddCart();
        // The product's own id is the main id, and each chosen SKU's own goods id goes into the
        // detail list.
        cart.setMain_goods_id(productInfo.getGoods_id());
        List<DataAddCartDetail> goods = new ArrayList<>();
        for (ProductSkuMain main : productInfo.getSku()) {
            for (ProductSku sku : main.getDetail()) {
                // Rows with a quantity of 0 or less are skipped: a group whose rows hold 1, 0 and
                // 2 gives two details, with quantities 1 and 2.
                if (sku.getQuantity() > 0) {
                    DataAddCartDetail detail = new DataAddCartDetail();
                    detail.setGoods_id(sku.getGoods_id());
                    detail.setQuantity(sku.getQuantity());
                    goods.add(detail);
                }
            }
        }
        cart.setGoods(goods);
        return cart;
    }

    public int dp2px(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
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
            // Hiding keeps the loaded page; the next show loads priceUrl again.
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
        // The price panel is closed before the SKU panel, so one press closes one overlay; Back
        // leaves only when neither is visible.
        if (ll_price_panel.getVisibility() == View.VISIBLE) {
            showPricePanel(false, "");
            return;
        }
        if (ll_sku_panel.getVisibility() == View.VISIBLE) {
            ll_sku_panel.setVisibility(View.GONE);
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
