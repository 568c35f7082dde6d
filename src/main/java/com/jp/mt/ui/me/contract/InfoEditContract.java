/*
 * Defines the MVP roles for editing user info and paying: a Model yielding order lists, a View
 * with callbacks for loaded info, the update outcome and the payment result, and an abstract
 * Presenter tied to both.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
 * MVP架构
 */

public interface InfoEditContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends BaseView {

        void reloadUserInfo();

        void returnUserInfo(UserInfo userInfo);

        void returnUpdateUserInfo(String code, String message);

        void returnPayResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfoRequest(Context mContext, int userId);

        /**
         * columns is an int passed alongside the user id and token, and this contract does not
         * define its values.
         */
        public abstract void updateUserInfo(Context mContext, int columns, int userId, String userToken);

        public abstract void pay(Context mContext, String userToken, int payId);

    }
}
