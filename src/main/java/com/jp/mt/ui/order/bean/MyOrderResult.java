/*
 * Result wrapper carrying a MyOrder list in main, an image URL root and a row count, each set and
 * read independently.
 */
package com.jp.mt.ui.order.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class MyOrderResult extends BaseResult {
    private String imgUrlRoot;
    private List<MyOrder> main;
    /**
     * rowCount is text and is not derived from main, so it need not match main's size.
     */
    private String rowCount;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public List<MyOrder> getMain() {
        return main;
    }

    public String getRowCount() {
        return rowCount;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setMain(List<MyOrder> main) {
        this.main = main;
    }

    public void setRowCount(String rowCount) {
        this.rowCount = rowCount;
    }
}
