/*
 * Defines the MVP roles for the wallet screen: the presenter loads user info and pages of money
 * log data, and the View receives a UserInfo or an already parsed MoneyLog list with a count.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
 * MVP架构
 */

public interface WalletContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends BaseView {

        void reloadUserInfo();

        void returnData(List<MoneyLog> list, int count);
        void returnUserInfo(UserInfo userInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfoRequest(Context mContext, int userId);

        /**
         * The argument order is limit, page, userId, unlike the page-then-size order in the other
         * contracts, so check call sites when editing.
         */
        public abstract void getDataRequest(Context mContext, int limit, int page, int userId);
    }
}
