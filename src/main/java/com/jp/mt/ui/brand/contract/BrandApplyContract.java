package com.jp.mt.ui.brand.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

/**
 * Contract for the brand application screen. Each presenter call takes a Context first, and
 * results reach the View as plain strings.
 */
public interface BrandApplyContract {

    public interface Model extends BaseModel {
        Observable<List<ProductCard>> getData(String str, String str2, int i);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void GetBrandInfo(Context context, int i, String str);

        public abstract void SubmitFranchiserApply(Context context, int i, String str, String str2, String str3, String str4);

        public abstract void SubmitSupplierApply(Context context, int i, String str, String str2, String str3, String str4);
    }

    public interface View extends BaseView {
        void returnBrandInfo(String str);

        /**
         * Both submit results arrive as two strings. This contract does not fix what they mean.
         */
        void returnSubmitFranchiserApplyResult(String str, String str2);

        void returnSubmitSupplierApplyResult(String str, String str2);
    }
}
