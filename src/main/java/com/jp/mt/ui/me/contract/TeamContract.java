/*
 * Defines the MVP roles for the team screen: the presenter requests a page of team data by user
 * id, page and pageSize, and the View receives it as raw JSON.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
 * MVP架构
 */

public interface TeamContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends BaseView {

        void returnData(String json);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataRequest(Context mContext, int userId, int page, int pageSize);

    }
}
