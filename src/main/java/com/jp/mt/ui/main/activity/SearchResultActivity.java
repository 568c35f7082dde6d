/*
 * Loads search results page by page from SearchResultPresenter and shows them in a RecyclerView
 * through SearchResultAdapter. mStartPage is the next page to ask for: getData sends it, and
 * returnTemplateListData advances it only after a page arrives with a list. Page 1 replaces the
 * adapter's contents and later pages are appended. The endless scroll listener calls getData as
 * the list nears its end, and reload starts again from page 1. A follow tap travels from the row
 * through SubmitFavorite to the presenter, which hands back the row position so the reply can
 * update that row.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.main.adapter.SearchResultAdapter;
import com.jp.mt.ui.main.contract.SearchResultContract;
import com.jp.mt.ui.main.model.SearchResultModel;
import com.jp.mt.ui.main.presenter.SearchResultPresenter;
import com.jp.mt.ui.main.viewholder.SearchResultViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * Products found for a keyword, one page at a time.
 */
public class SearchResultActivity extends BaseActivity<SearchResultPresenter, SearchResultModel>
        implements SearchResultContract.View {

    private RecyclerView irc;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener scrollListener;
    private SearchResultAdapter mAdapter;
    private AppApplication application;
    private String keyword;
    /**
     * Next page to request, counted from 1. It moves on only after a successful page, so a failed
     * or empty reply leads to the same page being requested on the next load.
     */
    private int mStartPage = 1;

    public static void startAction(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        keyword = getIntent().getStringExtra("keyword");
        StatusBarUtils.setStatusBar(this, findViewById(R.id.ll_title), true);
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        irc = (RecyclerView) findViewById(R.id.irc);
        layoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(layoutManager);
        mAdapter = new SearchResultAdapter(this, new ArrayList<ProductCard>(), this);
        irc.setAdapter(mAdapter);
        // The page number the listener passes is not used; mStartPage alone decides which page
        // getData asks for.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                getData();
            }
        };
        irc.addOnScrollListener(scrollListener);
        getData();
    }

    private void getData() {
        mPresenter.getTemplateListDataRequest(this, mStartPage, application.getUserInfo().getUserId(), keyword);
    }

    @Override
    public void returnTemplateListData(String strResult) {
        // The TypeToken keeps the generic type, so Gson builds a ProductListResult inside the
        // BaseResult.
        BaseResult<ProductListResult> result = (BaseResult<ProductListResult>) JsonUtils.fromJson(strResult,
                new TypeToken<BaseResult<ProductListResult>>() {
                }.getType());
        // Only a result code of 1 or more with a non-null list counts as a page; anything else
        // changes neither the adapter nor the page counter.
        if (result.getResultCode() >= 1 && result.getData().getList() != null) {
            mAdapter.setImgUrlRoot(result.getData().getImgUrlRoot());
            // Example: the first reply (page 1) replaces the rows and sets mStartPage to 2; the
            // next scroll load appends page 2 and sets it to 3.
            if (mStartPage == 1) {
                mAdapter.reset(result.getData().getList());
            } else {
                mAdapter.addAll(result.getData().getList());
            }
            mStartPage++;
        }
    }

    /**
     * Follows (state 1) or unfollows (state 0) a found product; called by its row.
     */
    public void SubmitFavorite(int goodsId, int state, int position) {
        // The row position is passed along so that returnSubmitFavoriteResult can find the same
        // row again once the server answers.
        mPresenter.SubmitFavorite(this, application.getUserInfo().getUserId(), goodsId, 1, state, position);
    }

    /**
     * The presenter hands back the row position and the state sent; only "1" changes the row.
     */
    @Override
    public void returnSubmitFavoriteResult(String strResult, int position, int state) {
        // Returns null when the row is off-screen or recycled; the instanceof check then fails and
        // no row is touched.
        RecyclerView.ViewHolder holder = irc.findViewHolderForAdapterPosition(position);
        if (strResult.equals("1") && holder instanceof SearchResultViewHolder) {
            ((SearchResultViewHolder) holder).setFavorite(state);
        }
    }

    @Override
    public void reload() {
        // The page counter and the scroll listener are both reset before fetching, so the reply
        // replaces the list and scrolling can trigger loads again.
        mStartPage = 1;
        scrollListener.reset(0, true);
        getData();
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
