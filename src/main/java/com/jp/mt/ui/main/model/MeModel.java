/*
 * Wraps the account service's login and registration calls as RxJava observables that MePresenter
 * subscribes to. Each method gets an invoker from ServiceInvoker, names the remote operation by
 * string with its arguments in order, passes each reply through a map that returns it unchanged,
 * and applies the shared RxSchedulers io_main transformer before handing the observable back.
 */
package com.jp.mt.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jp.mt.api.ServiceInvoker;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;
import com.jp.mt.ui.main.contract.MeContract;

import rx.Observable;
import rx.functions.Func1;

public class MeModel implements MeContract.Model {
    @Override
    public Observable<BaseResult<ImUser>> imLogin(String loginId, String loginPwd, String deviceToken) {
        // The remote operation is picked by the string "Login", so it must match the service's
        // operation name exactly; deviceToken is sent after the two credentials.
        return ServiceInvoker.create(4)
                .invoke(ServiceInvoker.getService(), "Login", loginId, loginPwd, deviceToken)
                .map(new Func1<BaseResult<ImUser>, BaseResult<ImUser>>() {
                    @Override
                    public BaseResult<ImUser> call(BaseResult<ImUser> response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<BaseResult<ImUser>>io_main());
    }

    @Override
    public Observable<BaseResult> imRegister(String loginId, String loginPwd, String userName, String mobileNo) {
        return ServiceInvoker.create(4)
                .invoke(ServiceInvoker.getService(), "Register", loginId, loginPwd, userName, mobileNo,loginPwd)
                .map(new Func1<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult call(BaseResult response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.<BaseResult>io_main());
    }
}
