package com.jp.mt.ui.main.presenter;

import com.jaydenxiao.common.a.d_2;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;
import com.jp.mt.ui.main.contract.MeContract;

import g.k.b_2;

/**
 * Both requests use the model's streams, and results are passed to the view as BaseResult objects.
 */
public class MePresenter extends MeContract.Presenter {
    @Override
    public void imLoginRequest(String loginId, String loginPwd,String deviceToken) {
        mRxManage.a(mModel.imLogin(loginId, loginPwd,deviceToken).a(new d_2<BaseResult<ImUser>>(mContext, false) {
            @Override
            protected void _onNext(BaseResult<ImUser> response) {
                mView.returnLoginResult(response);
            }

            // Errors are ignored, so the view gets no callback when login fails.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void imRegisterRequest(String loginId, String loginPwd, String userName, String mobileNo) {
        mRxManage.a(mModel.imRegister(loginId, loginPwd, userName,mobileNo).a(new d_2<BaseResult>(mContext, false) {
            @Override
            protected void _onNext(BaseResult response) {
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
        // Any event on userInfoChangeAction makes the view reload user info. The payload is
        // ignored.
        mRxManage.a(AppConstants.userInfoChangeAction, new b_2<Object>() {
            @Override
            public void call(Object s) {
                mView.reloadUserInfo();
            }
        });
    }
}
