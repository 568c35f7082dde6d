/*
 * Wraps one page of items of type T with its page index, page number, total row count and an image
 * URL root string.
 */
package com.jp.mt.bean;

import java.util.ArrayList;

public class CommonList<T> {

    private int pageIndex;
    private int pageNumber;
    private int rowCount;
    /**
     * Null until setList is called; getList hands back this same ArrayList, so edits through it
     * change the stored page.
     */
    private ArrayList<T> list;

    /**
     * Stored apart from the items; nothing here joins it to any item's URL.
     */
    private String imgUrlRoot;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getRowCount() {
        return rowCount;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

}
