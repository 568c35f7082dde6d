/*
 * Response object that adds a category list and an image URL root string to the fields inherited
 * from BaseResult, each with a plain getter and setter.
 */
package com.jp.mt.ui.template.bean;

import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.Category;

import java.util.List;

public class CategoryResult extends BaseResult {
	private String imgUrlRoot;
    private List<Category> catList;

    public List<Category> getCatList() {
        return catList;
    }

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setCatList(List<Category> catList) {
        this.catList = catList;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }
}
