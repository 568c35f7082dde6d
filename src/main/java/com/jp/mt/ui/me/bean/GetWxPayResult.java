/*
 * Read-only holder for the app-pay reply. It has no setters, so its values arrive only by
 * deserialization into the same-named fields.
 */
package com.jp.mt.ui.me.bean;

/**
 * The WeChat app-pay package from GetWxAppPackage (top level, no BaseResult envelope).
 */
public class GetWxPayResult {
    /**
     * result_code sits beside the payment fields rather than in a wrapper, so callers check it on
     * this object itself.
     */
    private String result_code;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String aginSign;

    public String getResult_code() {
        return result_code;
    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAginSign() {
        return aginSign;
    }
}
