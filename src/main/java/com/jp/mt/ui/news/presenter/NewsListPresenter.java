package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.a.d_2;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.NewsSummary;
import com.jp.mt.ui.news.contract.NewsListContract;
import com.yuyh.library.imgsel.R;

import g.k.b_2;

import java.util.List;

/**
 * description：新闻列表的presenter
 */
public class NewsListPresenter extends NewsListContract.Presenter {
    @Override
    public void getNewsListDataRequest(String type, String id, int startPage) {
        // The subscription is handed to mRxManage rather than held here. The loading text shows in
        // onStart, before any data, and stopLoading runs only after a list is delivered.
        mRxManage.a(mModel.getNewsListData(type, id, startPage).a(new d_2<List<NewsSummary>>(mContext, false) {
            @Override
            protected void _onNext(List<NewsSummary> newslist) {
                mView.returnNewsListData(newslist);
                mView.stopLoading();
            }
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        /**滚动到顶部*/
        mRxManage.a(AppConstants.newsListToTopAction, new b_2<Object>() {
            @Override
            public void call(Object newsItem) {
                mView.scrolltoTop();
            }
        });
    }
}
