/*
 * Groups the MVP roles for the address screen: a Model that yields order lists from a url, token
 * and page, a View that receives results, and an abstract Presenter bound to both through
 * BasePresenter. Each presenter request has a like-named View callback, such as deleteAddress and
 * returnDeleteAddress.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
 * MVP架构
 */

public interface AddressContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends BaseView {

        void reload();

        /**
         * Receives the address list as a raw JSON string, so the View does its own parsing.
         */
        void returnAddressList(String json);

        void returnUserInfo(UserInfo userInfo);

        void returnDeleteAddress(BaseResult baseResult);

        void returnSetDefaultAddress(BaseResult baseResult);

        void returnUpdateAddress(BaseResult baseResult);

        void returnAddAddress(BaseResult baseResult);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Ids are ints and the token is a plain String, and getUserInfoRequest alone takes no
         * token.
         */
        public abstract void getAddressList(Context mContext, int userId, int page, String userToken);

        public abstract void getUserInfoRequest(Context mContext, int userId);

        public abstract void deleteAddress(Context mContext, String userToken, int addressId);

        public abstract void setDefaultAddress(Context mContext, String userToken, int addressId);

        public abstract void updateAddress(Context mContext, String userToken, int addressId);

        public abstract void addAddress(Context mContext, String userToken, int userId);

    }
}
