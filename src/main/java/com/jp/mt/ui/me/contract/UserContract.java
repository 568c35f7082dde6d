/*
 * Defines the MVP roles for the user screen: the presenter loads user info and joins a team, and
 * the View receives a UserInfo object or a code and message for the join.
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

public interface UserContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String url, String token, int page);

    }

    interface View extends BaseView {
        void returnUserInfo(UserInfo userInfo);

        void returnJoinTeamResult(String code, String message);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfoRequest(Context mContext, int userId);

        /**
         * type and teamId are plain ints, and this contract gives no meaning to their values.
         */
        public abstract void joinTeam(Context mContext, int userId, int type, int teamId);

    }

}
