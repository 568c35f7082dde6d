/*
 * Loads a page of video items for a type and page index, taking the view through loading, data and
 * error states. When the presenter starts, it registers a callback on the newsListToTopAction
 * event that scrolls the video list to the top, the same key the news list presenter uses.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.VideoData;
import com.jp.mt.ui.news.contract.VideosListContract;
import com.jp.mt.R;

import rx.functions.Action1;

import java.util.List;

/**
 * description：视频列表的presenter
 */
public class VideoListPresenter extends VideosListContract.Presenter {
    @Override
    public void getVideosListDataRequest(String type, int pageIndex) {
        // type and pageIndex are forwarded to the model as given; each call yields one page
        // delivered as a whole list.
        mRxManage.add(mModel.getVideosListData(type,pageIndex).subscribe(new RxSubscriber<List<VideoData>>(mContext, false) {
            @Override
            protected void _onNext(List<VideoData> newslist) {
                mView.returnVideosListData(newslist);
                // Data is delivered first, then loading stops, so the view never leaves loading
                // without its list.
                mView.stopLoading();
            }
            @Override
            protected void _onError(String message) {
                // Errors only show the tip; stopLoading is not called on this path.
                mView.showErrorTip(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart fires when the subscription begins, ahead of any emission, so the
                // loading text precedes data or error.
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
