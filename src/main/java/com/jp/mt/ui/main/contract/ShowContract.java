/*
 * Contract for the show list. A concrete Presenter implements GetShowList for a page, page size
 * and category, and results reach the View as a single String; the Model declares no methods.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * Description:堂秀
 */
public interface ShowContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnShowListData(String strResult);
    }

    //相当于Controller
    abstract static class Presenter extends BasePresenter<View, Model> {
        //获取秀列表数据
        public abstract void GetShowList(Context content, int page, int pagesize,int category);
    }
}
