/*
 * Contract for a paged video list keyed by type and start page: the model returns an Observable of
 * VideoData lists, the presenter passes each to returnVideosListData, and scrolltoTop is a
 * separate view callback.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.VideoData;

import rx.Observable;

import java.util.List;

public interface VideosListContract {

    interface Model extends BaseModel {
        Observable<List<VideoData>> getVideosListData(String type, int startPage);
    }

    interface View extends BaseView {
        void returnVideosListData(List<VideoData> videoDatas);

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVideosListDataRequest(String type, int startPage);
    }
}
