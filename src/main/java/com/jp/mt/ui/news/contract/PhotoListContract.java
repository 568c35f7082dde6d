/*
 * Contract for a paged photo list: the presenter gets a page size and a page number, the model
 * returns an Observable of PhotoGirl lists, and each page reaches the view through
 * returnPhotosListData.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.PhotoGirl;

import rx.Observable;

import java.util.List;

public interface PhotoListContract {

    interface Model extends BaseModel {
        Observable<List<PhotoGirl>> getPhotosListData(int size, int page);
    }

    interface View extends BaseView {
        void returnPhotosListData(List<PhotoGirl> photoGirls);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPhotosListDataRequest(int size, int page);
    }
}
