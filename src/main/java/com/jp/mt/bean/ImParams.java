/*
 * Holds an app id, a host string and an integer im_open setting, each with plain accessors.
 */
package com.jp.mt.bean;

public class ImParams {
    private int appid;
    private String host;
    /**
     * An int, not a boolean, so any value is stored as given; 0 is its default.
     */
    private int im_open;

    public int getAppid() {
        return appid;
    }

    public String getHost() {
        return host;
    }

    public int getIm_open() {
        return im_open;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIm_open(int im_open) {
        this.im_open = im_open;
    }


}
