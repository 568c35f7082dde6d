/*
 * Model, presenter and view types for the paged brand list. The presenter fetches one page, and
 * the view receives it as typed Brand objects along with the total row count and an image root.
 */
package com.jp.mt.ui.brand.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.brand.bean.Brand;

import rx.Observable;

import java.util.List;

public interface BrandListContract {

    public interface Model extends BaseModel {
        Observable<List<Brand>> getData(String str, String str2, int i);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * BrandListFrament always passes pageSize 10 and its next page number, which starts at 1.
         */
        public abstract void getDataRequest(Context context, int pageIndex, int pageSize, int userId);
    }

    public interface View extends BaseView {
        /**
         * The rowCount total, not list.size(), is what decides whether more pages remain.
         */
        void returnData(List<Brand> list, int rowCount, String imgUrlRoot);

        void scrolltoTop();
    }
}
