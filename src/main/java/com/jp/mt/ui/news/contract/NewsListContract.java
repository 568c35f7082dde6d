/*
 * Contract for a paged news list: the presenter receives the channel type, an id and the start
 * page, the model returns an Observable of NewsSummary lists, and each page is handed to
 * returnNewsListData.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.NewsSummary;

import rx.Observable;

import java.util.List;

public interface NewsListContract {

    interface Model extends BaseModel {
        Observable<List<NewsSummary>> getNewsListData(String type, final String id, int startPage);
    }

    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> newsSummaries);

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNewsListDataRequest(String type, final String id, int startPage);
    }
}
