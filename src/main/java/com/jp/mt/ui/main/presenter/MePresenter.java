/*
 * Drives the account screen's login and registration through the model's observables and listens
 * for user-info change events. Each request subscribes an RxSubscriber to the model observable and
 * adds the subscription to mRxManage, where the presenter's other subscriptions are kept, and
 * results reach mView unchanged. onStart registers the event listener after the base class start
 * has run.
 */
package com.jp.mt.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;
import com.jp.mt.ui.main.contract.MeContract;

import rx.functions.Action1;

public class MePresenter extends MeContract.Presenter {
    @Override
    public void imLoginRequest(String loginId, String loginPwd,String deviceToken) {
        mRxManage.add(mModel.imLogin(loginId, loginPwd,deviceToken).subscribe(new RxSubscriber<BaseResult<ImUser>>(mContext, false) {
            @Override
            protected void _onNext(BaseResult<ImUser> response) {
                // The whole BaseResult is forwarded, so checking its result code is left to the
                // view.
                mView.returnLoginResult(response);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void imRegisterRequest(String loginId, String loginPwd, String userName, String mobileNo) {
        mRxManage.add(mModel.imRegister(loginId, loginPwd, userName,mobileNo).subscribe(new RxSubscriber<BaseResult>(mContext, false) {
            @Override
            protected void _onNext(BaseResult response) {
                // Registration replies are forwarded the same way, untyped and unchecked.
                mView.returnRegisterResult(response);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each userInfoChangeAction event makes the view reload user info, whatever the event
        // payload is.
        mRxManage.on(AppConstants.userInfoChangeAction, new Action1<Object>() {
            @Override
            public void call(Object s) {
                mView.reloadUserInfo();
            }
        });
    }
}
