/*
 * Fetches one news item by its docid through the model and hands it to the view; if the request
 * fails, the error message is shown as a toast with an icon.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jp.mt.bean.NewsDetail;
import com.jp.mt.ui.news.contract.NewsDetailContract;
import com.jp.mt.R;

/**
 * description：新闻详情的presenter
 */
public class NewsDetailPresenter extends NewsDetailContract.Presenter {

    @Override
    public void getOneNewsDataRequest(String docid) {
        // The Subscription from subscribe is passed to mRxManage rather than discarded, so it
        // stays reachable alongside the presenter's other subscriptions.
        mRxManage.add(mModel.getOneNewsData(docid).subscribe(new RxSubscriber<NewsDetail>(mContext) {

            @Override
            protected void _onNext(NewsDetail response) {
                mView.returnOneNewsData(response);
            }

            @Override
            protected void _onError(String message) {
                // On failure no view method is called; the message reaches the user only through
                // this toast.
                ToastUitl.showToastWithImg(message, R.drawable.ic_wrong);
            }
        }));
    }
}
