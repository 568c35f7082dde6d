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

public interface InfoEditContract {
    interface Model extends c_2 {
        a_2<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends e_2 {

        void reloadUserInfo();

        void returnUserInfo(UserInfo userInfo);

        /**
         * The outcome is reported as a code and a message string, not as a BaseResult.
         */
        void returnUpdateUserInfo(String code, String message);

        void returnPayResult(String result);
    }

    abstract class Presenter extends d_2<View, Model> {
        public abstract void getUserInfoRequest(Context mContext, int userId);

        /**
         * columns and userId are both ints, so passing them in the wrong order still compiles.
         */
        public abstract void updateUserInfo(Context mContext, int columns, int userId, String userToken);

        public abstract void pay(Context mContext, String userToken, int payId);

    }
}
