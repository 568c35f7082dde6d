/*
 * Holds a result code, a description, a version number and an untyped data payload, each set and
 * read through plain accessors with no checks.
 */
package com.jp.mt.bean;

public class BaseObjectResult {

    private int resultCode;
    private String resultDesc;
    private int version;
    /**
     * Typed as Object, so callers must cast the payload themselves; it stays null until setData is
     * called.
     */
    private Object data;

    public Object getData() {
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

    public void setData(Object data) {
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
