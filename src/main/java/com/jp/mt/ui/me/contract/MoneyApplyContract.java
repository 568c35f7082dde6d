/*
 * Defines the MVP roles for submitting a money application and listing past ones, with results
 * reaching the View as a code and message pair or as raw JSON.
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

public interface MoneyApplyContract {
    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String url, String token, int page);
    }

    interface View extends BaseView {
        void returnSubmitMoneyApply(String code, String message);

        void returnListData(String json);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The submit call takes bank, card number, name and phone as separate strings, matching
         * MoneyApply's fields.
         */
        public abstract void submitMoneyApply(Context mContext, int userId, String card_bank, String card_no, String user_name, String phone, String userToken);

        public abstract void getListRequest(Context mContext, int userId, int page, int pageSize);
    }
}
