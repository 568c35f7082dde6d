/*
 * One page of brands as a BaseResult. It holds the page's list, the total rowCount and an
 * imgUrlRoot, which match the three arguments of BrandListContract.View.returnData.
 */
package com.jp.mt.ui.brand.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class BrandListResult extends BaseResult {
    private String imgUrlRoot;
    private List<Brand> list;
    /**
     * This is the total across all pages, not the size of this list. BrandListFrament compares its
     * adapter's item count against it to decide when paging ends.
     */
    private int rowCount;

    public String getImgUrlRoot() {
        return this.imgUrlRoot;
    }

    public List<Brand> getList() {
        return this.list;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setList(List<Brand> list) {
        this.list = list;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
