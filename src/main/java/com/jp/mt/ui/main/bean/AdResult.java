/*
 * Carries the ad image data as five strings that are set one at a time through setters and read
 * back unchanged through getters. Nothing here validates, joins or combines them, and any field
 * never set stays null.
 */
package com.jp.mt.ui.main.bean;

/**
 * 广告图返回参数
 */

public class AdResult {
    /**
     * imgUrlRoot is a separate string from the two image fields, and no method here prefixes or
     * combines it with them.
     */
    private String imgUrlRoot;
    private String normalAd;
    private String newAd;
    private String normalAdImage;
    private String newAdImage;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public String getNewAd() {
        return newAd;
    }

    public String getNewAdImage() {
        return newAdImage;
    }

    public String getNormalAd() {
        return normalAd;
    }

    public String getNormalAdImage() {
        return normalAdImage;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setNewAd(String newAd) {
        this.newAd = newAd;
    }

    public void setNewAdImage(String newAdImage) {
        this.newAdImage = newAdImage;
    }

    public void setNormalAd(String normalAd) {
        this.normalAd = normalAd;
    }

    public void setNormalAdImage(String normalAdImage) {
        this.normalAdImage = normalAdImage;
    }


}
