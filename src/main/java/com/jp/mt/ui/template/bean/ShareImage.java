/*
 * Pairs an original image path with a thumbnail path, and is the element type of ProductCard's
 * img_list.
 */
package com.jp.mt.ui.template.bean;

import java.io.Serializable;

/**
 * Serializable, so a ProductCard holding these can be serialized.
 */
public class ShareImage implements Serializable{

    private String original_path;
    private String thumb_path;


    /**
     * The no-argument form leaves both paths null until the setters fill them.
     */
    public ShareImage() {
    }

    public ShareImage(String original_path, String thumb_path) {
        this.original_path = original_path;
        this.thumb_path = thumb_path;
    }

    public String getOriginal_path() {
        return original_path;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setOriginal_path(String original_path) {
        this.original_path = original_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }
}
