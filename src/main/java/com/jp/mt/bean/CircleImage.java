/*
 * Keeps an image's width, height and two URLs as text, beside integer display width and height
 * that start at 0 until set.
 */
package com.jp.mt.bean;

public class CircleImage {
    /**
     * These capitalized field names differ from the setter parameters only by case, so the setters
     * assign them without this.
     */
    private String Height;
    private String Width;
    private String ImageUrl;
    private String SmallImageUrl;

    /**
     * Unlike Width and Height these are ints, so no parsing is needed; 0 means not yet set.
     */
    private int showWidth = 0;
    private int showHeight = 0;


    public String getHeight() {
        return Height;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getShowHeight() {
        return showHeight;
    }

    public int getShowWidth() {
        return showWidth;
    }

    public String getSmallImageUrl() {
        return SmallImageUrl;
    }

    public String getWidth() {
        return Width;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setShowHeight(int showHeight) {
        this.showHeight = showHeight;
    }

    public void setShowWidth(int showWidth) {
        this.showWidth = showWidth;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        SmallImageUrl = smallImageUrl;
    }

    public void setWidth(String width) {
        Width = width;
    }
}
