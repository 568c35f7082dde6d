/*
 * Holds a title, two int image values and a mode number, all set together through the constructor
 * and changeable through setters.
 */
package com.jp.mt.ui.template.bean;

public class ShareMode {
    private int image_n;
    private int image_p;
    private String title;
    private int mode;

    /**
     * The parameter order is title, image_n, image_p, mode, which is not the field declaration
     * order. Swapping the two int image arguments compiles without error.
     */
    public ShareMode(String title, int image_n, int image_p, int mode) {
        this.title = title;
        this.image_n = image_n;
        this.image_p = image_p;
        this.mode = mode;
    }

    public int getImage_n() {
        return image_n;
    }

    public int getImage_p() {
        return image_p;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }


    public void setImage_n(int image_n) {
        this.image_n = image_n;
    }

    public void setImage_p(int image_p) {
        this.image_p = image_p;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
