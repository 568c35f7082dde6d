/*
 * Holds one user record for the im feature: an int status plus eight string fields covering phone,
 * ids, account, key, nickname, type and two time values. Every field is set and read without
 * conversion or validation.
 */
package com.jp.mt.ui.main.bean;

/**
 * im用户信息
 */

public class ImUser {

    /**
     * status :
     * phone :
     * userId :
     * imUserKey :
     * lastLogininTime :
     * imUserAccount :
     * userType :
     * userNickname :
     * createData :
     */

    private int status;
    private String phone;
    private String userId;
    private String imUserKey;
    /**
     * Both time values, lastLogininTime and createData, are kept as raw strings. Ordering or
     * comparing them needs parsing elsewhere, since here they are only stored.
     */
    private String lastLogininTime;
    private String imUserAccount;
    /**
     * userType is a string while status is an int, so a type value such as 1 is held as the text
     * "1" and must be compared with equals, not ==.
     */
    private String userType;
    private String userNickname;
    private String createData;

    public String getCreateData() {
        return createData;
    }

    public String getImUserAccount() {
        return imUserAccount;
    }

    public String getImUserKey() {
        return imUserKey;
    }

    public String getLastLogininTime() {
        return lastLogininTime;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserType() {
        return userType;
    }

    public void setCreateData(String createData) {
        this.createData = createData;
    }

    public void setImUserAccount(String imUserAccount) {
        this.imUserAccount = imUserAccount;
    }

    public void setImUserKey(String imUserKey) {
        this.imUserKey = imUserKey;
    }

    public void setLastLogininTime(String lastLogininTime) {
        this.lastLogininTime = lastLogininTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


}
