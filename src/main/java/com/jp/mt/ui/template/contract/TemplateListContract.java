/*
 * MVP contract for a template list paged by category. Unlike the share and favorite contracts,
 * this View's returnTemplateListData receives only a message string, with no list and no total.
 * The View's other hooks are scrolltoTop and reload.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface TemplateListContract {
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
        void returnTemplateListData(String msg);

        /**
         * 滑动到第一行
         */
        void scrolltoTop();
        void reload();
    }
}
