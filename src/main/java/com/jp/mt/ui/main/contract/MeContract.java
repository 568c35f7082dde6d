/*
 * MVP contract for IM login and registration. The Model's imLogin and imRegister return RxJava
 * Observables of BaseResult, and the View's two result callbacks take those same BaseResult types.
 */
package com.jp.mt.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;

import rx.Observable;

public interface MeContract {
    interface Model extends BaseModel {
        /**
         * The login result is typed with ImUser, while registration yields a raw BaseResult with
         * no payload type.
         */
        Observable<BaseResult<ImUser>> imLogin(String phone,String pwd,String deviceToken);
        Observable<BaseResult> imRegister(String phone,String pwd,String verifycode,String nickname);
    }

    interface View extends BaseView {
        void returnLoginResult(BaseResult<ImUser> lr);
        void returnRegisterResult(BaseResult rr);
        void reloadUserInfo();
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void imLoginRequest(String phone,String pwd,String deviceToken);
        public abstract void imRegisterRequest(String phone,String pwd,String verifycode,String nickname);
    }
}
