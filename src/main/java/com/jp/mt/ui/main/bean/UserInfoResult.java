/*
 * Response wrapper pairing a version number, a result code and a description with a UserInfo
 * payload. It adds no logic, so checking resultCode before reading data is left to the caller.
 * Unlike the cart beans, it is not Serializable.
 */
package com.jp.mt.ui.main.bean;

import com.jp.mt.bean.UserInfo;

public class UserInfoResult {

    private int version;
    private int resultCode;
    private String resultDesc;
    private UserInfo data;

    public int getVersion() {
        return version;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public UserInfo getData() {
        return data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
