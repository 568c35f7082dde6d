/*
 * Plain holder for two options, a video-enable flag and a maximum picture count, which stay false
 * and 0 until their setters are called.
 */
package com.jp.mt.ui.common.bean;

public class OpenPhotoParam {
    private boolean videoEnable;
    private int maxPicNum;

    public int getMaxPicNum() {
        return maxPicNum;
    }

    public boolean isVideoEnable() {
        return videoEnable;
    }

    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
    }

    public void setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }
}
