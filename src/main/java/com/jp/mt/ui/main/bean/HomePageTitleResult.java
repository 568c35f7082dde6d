/*
 * Pairs one imgUrlRoot string with a list of HomePageTitle entries, on top of what BaseResult
 * already declares. The list is stored and returned by reference and is null until set.
 */
package com.jp.mt.ui.main.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class HomePageTitleResult extends BaseResult {

    private String imgUrlRoot;
    private List<HomePageTitle> list;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public List<HomePageTitle> getList() {
        return list;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public void setList(List<HomePageTitle> list) {
        this.list = list;
    }

}
