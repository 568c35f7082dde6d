/*
 * Holds an image URL, an image URL root and a result code and description, all as strings that
 * stay null until set.
 */
package com.jp.mt.bean;

public class GetImageMes {
    private String imgUrl;
    private String imgUrlRoot;
    /**
     * Unlike the int resultCode in BaseResult, this code is text, so comparisons must use string
     * equality rather than ==.
     */
    private String resultCode;
    private String resultDesc;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
