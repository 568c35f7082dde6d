/*
 * Carries one page of ProductCard items together with paging numbers and an image URL root. Unlike
 * CategoryResult, it neither extends BaseResult nor implements Serializable.
 */
package com.jp.mt.ui.template.bean;

import java.util.List;

public class ProductListResult{

    /**
     * A String of the same kind that both list adapters accept through setImgUrlRoot.
     */
    private String imgUrlRoot;
    private int pageIndex;
    private int pageNumber;
    private int rowCount;

    /**
     * Has the same element type that TemplateListAdapter and TemplateShareListAdapter take as
     * their data, and is null until set.
     */
    private List<ProductCard> list;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public List<ProductCard> getList() {
        return list;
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

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setList(List<ProductCard> list) {
        this.list = list;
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

}
