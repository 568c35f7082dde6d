/*
 * Describes uploaded media: a cover image path, a list of ShareImage files and a video path. All
 * three are null until set, and nothing here checks that a cover comes with a video.
 */
package com.jp.mt.ui.goods.bean;

import com.jp.mt.ui.template.bean.ShareImage;

import java.util.List;

public class UploadFileInfo {
    private String cover_img;
    private List<ShareImage> files;
    private String video_path;

    public String getCover_img() {
        return cover_img;
    }

    public List<ShareImage> getFiles() {
        return files;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setFiles(List<ShareImage> files) {
        this.files = files;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }
}
