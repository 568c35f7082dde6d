package com.jp.mt.ui.main.bean;

/**
 * Version and download URL of the area data file.
 */
public class AreaVersion {

    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
