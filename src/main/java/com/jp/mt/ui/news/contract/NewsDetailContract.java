/*
 * Model, View and Presenter contract for one news article: the presenter takes a post id, the
 * model returns an Observable of NewsDetail, and the result reaches the view through
 * returnOneNewsData.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.NewsDetail;

import rx.Observable;

public interface NewsDetailContract {

    interface Model extends BaseModel {
        Observable<NewsDetail> getOneNewsData(String postId);
    }

    interface View extends BaseView {
        void returnOneNewsData(NewsDetail newsDetail);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOneNewsDataRequest(String postId);
    }
}
