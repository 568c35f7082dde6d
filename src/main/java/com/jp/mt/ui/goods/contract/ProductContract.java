/*
 * Declares the model, view and presenter roles for loading a product: the presenter's
 * getProductInfo drives the model's getTemplateData observable, and the view receives the result
 * as a string through returnProductInfo.
 */
package com.jp.mt.ui.goods.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.goods.bean.ProductInfo;

import rx.Observable;

public interface ProductContract {
    public interface Model extends BaseModel {
        Observable<ProductInfo> getTemplateData(String pId, String sku, int type);
    }

    public interface View extends BaseView {
        void returnProductInfo(String data);
    }


    /**
     * 继承BasePresenter,同时传入俩个参数 V，M
     * V为一个View的接口，约定View需要实现的方法
     * M为Model层，我们将获取数据的操作放进Model层
     */
    public static abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes an int product id while the model expects a String id plus a sku, so
         * implementations must convert between them.
         */
        public abstract void getProductInfo(Context mContext, int productId, int type);
    }
}
