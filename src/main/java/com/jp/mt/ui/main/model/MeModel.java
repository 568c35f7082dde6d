package com.jp.mt.ui.main.model;

import com.jaydenxiao.common.a.c_2;
import com.jp.mt.api.ServiceInvoker;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;
import com.jp.mt.ui.main.contract.MeContract;

import g.a_2;
import g.k.p;

public class MeModel implements MeContract.Model {
    @Override
    public a_2<BaseResult<ImUser>> imLogin(String loginId, String loginPwd, String deviceToken) {
        // Both calls go through ServiceInvoker.create(4) by operation name, so the argument order
        // must match what that operation expects.
        return ServiceInvoker.create(4)
                .invoke(ServiceInvoker.getService(), "Login", loginId, loginPwd, deviceToken)
                .b(new p<BaseResult<ImUser>, BaseResult<ImUser>>() {
                    @Override
                    public BaseResult<ImUser> call(BaseResult<ImUser> response) {
                        return response;
                    }
                })
                .a(c_2.<BaseResult<ImUser>>a());
    }

    @Override
    public a_2<BaseResult> imRegister(String loginId, String loginPwd, String userName, String mobileNo) {
        return ServiceInvoker.create(4)
                .invoke(ServiceInvoker.getService(), "Register", loginId, loginPwd, userName, mobileNo,loginPwd)
                .b(new p<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult call(BaseResult response) {
                        return response;
                    }
                })
                .a(c_2.<BaseResult>a());
    }
}
