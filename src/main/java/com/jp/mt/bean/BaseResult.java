/*
 * Carries the same code, description and version fields as BaseObjectResult, but types the payload
 * by the parameter T so reads need no cast.
 */
package com.jp.mt.bean;

public class BaseResult<T> {

    private int resultCode;
    private String resultDesc;
    private int version;
    /**
     * Null until setData is called; since T is erased at run time, the payload type is checked
     * only at compile time.
     */
    private T data;

    public T getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public int getVersion() {
        return version;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
