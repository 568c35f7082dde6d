package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.c_2;
import com.jaydenxiao.common.base.d_2;
import com.jaydenxiao.common.base.e_2;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.MyOrder;

import g.a_2;

import java.util.List;

/**
 * MVP架构
 */

public interface AddressContract {
    interface Model extends c_2 {
        a_2<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends e_2 {

        void reload();

        /**
         * The address list arrives as raw JSON text for the view to parse, unlike returnUserInfo,
         * which receives a parsed object.
         */
        void returnAddressList(String json);

        void returnUserInfo(UserInfo userInfo);

        void returnDeleteAddress(BaseResult baseResult);

        void returnSetDefaultAddress(BaseResult baseResult);

        void returnUpdateAddress(BaseResult baseResult);

        void returnAddAddress(BaseResult baseResult);

    }

    abstract class Presenter extends d_2<View, Model> {
        /**
         * Argument order differs between methods: userId comes first here but userToken first in
         * the others. Every id is an int, so a swapped argument still compiles.
         */
        public abstract void getAddressList(Context mContext, int userId, int page, String userToken);

        public abstract void getUserInfoRequest(Context mContext, int userId);

        public abstract void deleteAddress(Context mContext, String userToken, int addressId);

        public abstract void setDefaultAddress(Context mContext, String userToken, int addressId);

        public abstract void updateAddress(Context mContext, String userToken, int addressId);

        public abstract void addAddress(Context mContext, String userToken, int userId);

    }
}
