package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.c_2;
import com.jaydenxiao.common.base.d_2;
import com.jaydenxiao.common.base.e_2;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.MyOrder;

import g.a_2;

import java.util.List;

/**
 * MVP架构
 */

public interface UserContract {
    interface Model extends c_2 {
        a_2<List<MyOrder>> getData(String url, String token, int page);

    }

    interface View extends e_2 {
        void returnUserInfo(UserInfo userInfo);

        /**
         * The result is reported as code and message strings, not as a typed result.
         */
        void returnJoinTeamResult(String code, String message);
    }

    abstract class Presenter extends d_2<View, Model> {
        public abstract void getUserInfoRequest(Context mContext, int userId);

        /**
         * Three int parameters; passing type and teamId in the wrong order still compiles.
         */
        public abstract void joinTeam(Context mContext, int userId, int type, int teamId);

    }

}
