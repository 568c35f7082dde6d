/*
 * Requests one page of photo items by page number and page size, then passes the list to the view.
 * The view shows loading text while waiting and an error tip if the request fails.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.bean.PhotoGirl;
import com.jp.mt.ui.news.contract.PhotoListContract;
import com.jp.mt.R;

import java.util.List;

/**
 * description：图片列表的presenter
 */
public class PhotosListPresenter extends PhotoListContract.Presenter {
    @Override
    public void getPhotosListDataRequest(int page, int pageSize) {
        // page and pageSize go to the model unchanged, with no range check here.
        mRxManage.add(mModel.getPhotosListData(page, pageSize).subscribe(new RxSubscriber<List<PhotoGirl>>(mContext, false) {
            @Override
            protected void _onNext(List<PhotoGirl> newslist) {
                mView.returnPhotosListData(newslist);
                mView.stopLoading();
            }
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                // This runs when the subscription starts, before any result, so the loading text
                // always comes first.
                mView.showLoading(mContext.getString(R.string.loading));
            }
        }));
    }
}
