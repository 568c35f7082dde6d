/*
 * Ties the template screen's Presenter, Model and View together as one MVP contract. The View
 * calls the Presenter's request methods, and the Presenter answers through the View's return
 * callbacks, such as returnTemplateData with a ProductCard or returnSubmitOrderSingleResult with
 * two strings. BasePresenter's type arguments bind the Presenter to this contract's own View and
 * Model. The Model hands template data back as an rx Observable for the Presenter to subscribe to.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.TempletResult;

import rx.Observable;

public interface TemplateContract {
    /**
     * Presenter对应的操作
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getProductInfoRequest(Context context, int shop_id, int product_id, String lockey);
        public abstract void GetTemplateByGoodsId(Context context, int product_type, int product_id);
        public abstract void getTemplateRequest(Context context, int page, int page_size);
        /**
         * Carries the whole order in one call: buyer, address, payer, the payment type and number,
         * and two prices typed as float, so the amounts are binary floating point rather than
         * exact decimals.
         */
        public abstract void SubmitOrderSingle(Context mContext, int product_id, int location_id, String buyer_name, String buyer_mobile,
                                               String province, String city, String district, String address, String post_code,
                                               String payer_name, float payable_price, float settle_price,
                                               int payment_type, String payment_no);
        public abstract void submitShareLogs(Context mContext, int product_id, String share_title, int share_channel, int life_cycle,
                                             int status_permanent, int status_once, int status_location);
    }

    /**
     * Model对应的操作
     */
    interface Model extends BaseModel {
        Observable<TempletResult> getTemplateData(String key, String order, int pageNumber);
    }

    /**
     * view对应的操作
     */
    interface View extends BaseView {
        void returnTemplateList(String templates);

        /**
         * Takes a plain Object, so an implementation must cast it to whatever user type it
         * expects.
         */
        void reloadUserInfo(Object userInfo);

        void returnTemplateData(ProductCard product);
        /**
         * 返回下单
         */
        void returnSubmitOrderSingleResult (String data, String payinfo);
        void returnSubmitShareLogsResult (String data);

        /**
         * 滑动到第一行
         */
        void scrolltoTop();
    }
}
