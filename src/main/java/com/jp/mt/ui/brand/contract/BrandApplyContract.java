/*
 * Groups the model, presenter and view types for the brand application screens. The view triggers
 * one of three presenter actions (fetch brand info, submit a franchiser application, submit a
 * supplier application). Each result comes back through the matching return method on the view.
 */
package com.jp.mt.ui.brand.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface BrandApplyContract {

    public interface Model extends BaseModel {
        Observable<List<ProductCard>> getData(String str, String str2, int i);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void GetBrandInfo(Context context, int userId, String brandId);

        /**
         * Parameter order differs from SubmitSupplierApply. Here phone comes before desc, and
         * there is no brand string, so positional String arguments must follow each signature
         * exactly.
         */
        public abstract void SubmitFranchiserApply(Context context, int userId, String brandId, String name, String phone, String desc);

        public abstract void SubmitSupplierApply(Context context, int userId, String name, String brand, String desc, String phone);
    }

    public interface View extends BaseView {
        /**
         * The brand info arrives as raw JSON text, so parsing is left to the view.
         */
        void returnBrandInfo(String json);

        /**
         * Both submit results arrive as two strings: the result code and its description.
         */
        void returnSubmitFranchiserApplyResult(String code, String msg);

        void returnSubmitSupplierApplyResult(String code, String msg);
    }
}
