/*
 * Loads a page of news summaries for a type, id and start page, moving the view through loading,
 * data and error states. When the presenter starts, it also registers a callback on the
 * newsListToTopAction event through mRxManage that scrolls the list to the top.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.NewsSummary;
import com.jp.mt.ui.news.contract.NewsListContract;
import com.jp.mt.R;

import rx.functions.Action1;

import java.util.List;

/**
 * description：新闻列表的presenter
 */
public class NewsListPresenter extends NewsListContract.Presenter {
    @Override
    public void getNewsListDataRequest(String type, String id, int startPage) {
        // Each call makes a new request and delivers that page as a whole list; the presenter does
        // no merging with earlier pages.
        mRxManage.add(mModel.getNewsListData(type, id, startPage).subscribe(new RxSubscriber<List<NewsSummary>>(mContext, false) {
            @Override
            protected void _onNext(List<NewsSummary> newslist) {
                // The list is handed over before stopLoading, so the view already holds the data
                // when it leaves the loading state.
                mView.returnNewsListData(newslist);
                mView.stopLoading();
            }
            @Override
            protected void _onError(String message) {
                // The error path only shows the tip; stopLoading is not called here.
                mView.showErrorTip(message);
            }

            @Override
            public void onStart() {
                // Rx calls onStart before any item is emitted, so the loading text appears ahead
                // of the data; super.onStart keeps RxSubscriber's own start handling.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        /**滚动到顶部*/
        mRxManage.on(AppConstants.newsListToTopAction, new Action1<Object>() {
            @Override
            public void call(Object newsItem) {
                mView.scrolltoTop();
            }
        });
    }
}
