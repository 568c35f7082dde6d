/*
 * Lists the products of one market entry, given by the id in the launch intent, loading pages as
 * the list scrolls. mStartPage holds the next page number to request. getData runs once at startup
 * and again each time the scroll listener reaches the end. A good reply resets the adapter on page
 * 1, appends on later pages and then advances the page. A failed or empty reply leaves the page
 * unchanged, so the same page is asked for on the next scroll.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.adapter.MarketProductListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * The products of one home grid entry, one page at a time.
 */
public class MarketActivity extends BaseActivity {

    private MarketProductListAdapter mAdapter;
    /**
     * Sent to the server as mc_id; it is 0 if the intent carried no id.
     */
    private int id;
    /**
     * The next page to fetch, starting at 1; it is only incremented after a page loads.
     */
    private int mStartPage = 1;

    public static void startAction(Context context, int id) {
        Intent intent = new Intent(context, MarketActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        id = getIntent().getIntExtra("id", 0);
        StatusBarUtils.setStatusBar(this, findViewById(R.id.ll_title), true);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView irc = (RecyclerView) findViewById(R.id.irc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(layoutManager);
        mAdapter = new MarketProductListAdapter(this, new ArrayList<ProductCard>(), new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int position, ImageView bg) {
            }
        });
        irc.setAdapter(mAdapter);
        // The scroll listener's page argument is ignored; getData always uses mStartPage.
        irc.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + ((AppApplication) getApplication()).getUserInfo().getUserId());
        params.put("mc_id", "" + id);
        // After two good loads mStartPage is 3, so the next scroll asks for pageIndex 3.
        params.put("pageIndex", "" + mStartPage);
        HttpClient.getInstance(this).request(this, "GetMarketGoodsList", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                BaseResult<ProductListResult> result = (BaseResult<ProductListResult>) JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<ProductListResult>>() {
                        }.getType());
                // A result needs a code of at least 1 and a non-null list. Anything else changes
                // neither the list nor the page.
                if (result.getResultCode() >= 1 && result.getData().getList() != null) {
                    // Set before the rows change, so new rows build their image URLs from this
                    // root.
                    mAdapter.setImgUrlRoot(result.getData().getImgUrlRoot());
                    // Page 1 replaces the list, so a fresh first load never follows stale rows.
                    if (mStartPage == 1) {
                        mAdapter.reset(result.getData().getList());
                    } else {
                        mAdapter.addAll(result.getData().getList());
                    }
                    // Advanced only here, so a page that failed is requested again.
                    mStartPage++;
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable error) {
                // Shows a toast only; mStartPage is unchanged.
                showShortToast(getString(R.string.own_a_load_error));
            }
        });
    }
}
