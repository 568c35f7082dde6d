/*
 * Model, presenter and view types for a single brand's paged content. The view asks the presenter
 * for one page by user id, page index and brand id. The result comes back to the view as a raw
 * string through returnData, and scrolltoTop lets the presenter side move the view back to the
 * start.
 */
package com.jp.mt.ui.brand.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface BrandContract {

    public interface Model extends BaseModel {
        Observable<List<ProductCard>> getData(String str, String str2, int i);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Unlike the brand list request, this one takes a brand id and no page size.
         */
        public abstract void getDataRequest(Context context, int userId, int pageIndex, String brandId);
    }

    public interface View extends BaseView {
        void returnData(String data);

        void scrolltoTop();
    }
}
