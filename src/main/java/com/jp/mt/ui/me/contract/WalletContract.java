package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.c_2;
import com.jaydenxiao.common.base.d_2;
import com.jaydenxiao.common.base.e_2;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.order.bean.MyOrder;

import g.a_2;

import java.util.List;

/**
 * MVP架构
 */

public interface WalletContract {
    interface Model extends c_2 {
        a_2<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends e_2 {

        void reloadUserInfo();

        void returnData(List<MoneyLog> list, int count);
        void returnUserInfo(UserInfo userInfo);
    }

    abstract class Presenter extends d_2<View, Model> {
        public abstract void getUserInfoRequest(Context mContext, int userId);

        /**
         * Order is limit, page, userId, unlike TeamContract where userId comes first; all are
         * ints, so a mix-up still compiles.
         */
        public abstract void getDataRequest(Context mContext, int limit, int page, int userId);
    }
}
