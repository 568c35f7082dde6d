/*
 * MVP contract for goods template lists and the home-page top data. A concrete subclass implements
 * the abstract Presenter requests, the Model supplies an RxJava Observable of TempletResult, and
 * results go back through the View callbacks.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.TempletResult;

import rx.Observable;

import java.util.List;

/**
 * Description:首页契约类
 */
public interface GoodsContract {
    interface Model extends BaseModel {
        /**
         * Takes name, sort and page, while the Presenter request takes class id, goods id, page,
         * page size and order, so an implementing Presenter has to map one set onto the other.
         */
        Observable<TempletResult> getTemplateData(String name, String sort, int page);
    }

    interface View extends BaseView {
        void returnTemplateListData(List<ProductCard> list, int ret, String msg);

        void returnIndexTopData(String result);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        //获取分类模板列表数据
        public abstract void getTemplateListDataRequest(Context context, int classId, int goodsId, int page, int pagesize,String order);

        //获取首页顶部数据
        public abstract void GetIndexTop(Context context, int switchtype);

    }
}
