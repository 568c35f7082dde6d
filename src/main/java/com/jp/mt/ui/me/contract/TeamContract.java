package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.c_2;
import com.jaydenxiao.common.base.d_2;
import com.jaydenxiao.common.base.e_2;
import com.jp.mt.ui.order.bean.MyOrder;

import g.a_2;

import java.util.List;

/**
 * MVP架构
 */

public interface TeamContract {
    interface Model extends c_2 {
        a_2<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends e_2 {

        void returnData(String json);

    }

    abstract class Presenter extends d_2<View, Model> {
        /**
         * Order is userId, page, pageSize; WalletContract's data request puts userId last, and all
         * are ints.
         */
        public abstract void getDataRequest(Context mContext, int userId, int page, int pageSize);

    }
}
