/*
 * MVP contract for a paged list of ProductCards in one category. The View requests a page by
 * category id, page number and page size, and the Presenter replies through returnTemplateListData
 * with that page's cards, a total count and a message. The Model's getTemplateListData returns a
 * card list as an rx Observable.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface TemplateShareListContract {
    /**
     * Presenter对应的操作
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTemplateListDataRequest(Context context, int category_id, int page, int page_size);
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
        void returnTemplateListData(List<ProductCard> templates, int total, String msg);

        /**
         * 滑动到第一行
         */
        void scrolltoTop();
        void reload();
    }
}
