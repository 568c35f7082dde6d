package com.jp.mt.ui.zone.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.goods.bean.YYLInfo;

import java.util.List;

/**
 * The user's lucky-draw activities, paged. returnData gets one page, the total row count and the
 * image root.
 */
public interface YYLListContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnData(List<YYLInfo> data, int totalCount, String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataRequest(Context context, int page, int pageSize, int userId);
    }
}
