/*
 * Contract for search results. The Model returns an Observable list of ProductCard for a category,
 * keyword and page. The View receives list data and favorite results as raw Strings, plus reload
 * and scroll-to-top commands.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface SearchResultContract {
    interface Model extends BaseModel {
        Observable<List<ProductCard>> getTemplateListData( String categoryId,String keyword, int page);
    }

    interface View extends BaseView {
        void returnTemplateListData(String strResult);
        /**
         * Carries templateId and statusFavorite alongside the result string, matching two of the
         * arguments of SubmitFavorite.
         */
        void returnSubmitFavoriteResult(String strResult,int templateId,int statusFavorite);
        void reload();
        void scrolltoTop();
    }

    abstract static class Presenter extends BasePresenter<View,Model>{
        //获取模板列表数据
        public abstract void getTemplateListDataRequest(Context context,int page, int pagesize, String keyword);
        //收藏
        public abstract void SubmitFavorite(Context context, int userId,int templateId, int statusFavorite,int source,int tag);
    }

}
