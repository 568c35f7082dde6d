/*
 * MVP contract for a favorites list of ProductCards. The View asks the Presenter for pages
 * filtered by user, category, order and keywords, and gets each page back through
 * returnTemplateListData with a total count and a message. SubmitFavorite sends one product's
 * isFavorite value together with its list position, and the outcome returns through
 * returnSubmitFavoriteResult with the product id and a status.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface TemplateFavoriteListContract {
    /**
     * Presenter对应的操作
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTemplateListDataRequest(Context context, int user_id, int category_id, int page, int page_size, String order, String keywords);
        public abstract void SubmitFavorite(Context context, int shop_id, int user_id, int product_id, int isFavorite, int position);
    }

    /**
     * Model对应的操作
     */
    interface Model extends BaseModel {
        Observable<List<ProductCard>> getTemplateListData(String key, String order, int pageNumber);
    }

    /**
     * view对应的操作
     */
    interface View extends BaseView {
        void returnTemplateListData(List<ProductCard> list, int total, String msg);
        void returnSubmitFavoriteResult (String data, int product_id, int status);
        /**
         * 滑动到第一行
         */
        void scrolltoTop();
        void reload();
    }
}
