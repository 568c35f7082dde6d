/*
 * Groups five independent lists of different element types on top of what BaseResult declares:
 * ShareURL banners, IndexMc items, ProductCard items, RecommendProduct items and Ranking items.
 */
package com.jp.mt.ui.main.bean;

import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

public class IndexTopData extends BaseResult {

    /**
     * Each list is stored and returned as the same reference with no copying. A list that was
     * never set is null rather than empty, so callers must check before iterating.
     */
    private List<ShareURL> banner_list;
    private List<IndexMc> mc_list;
    private List<ProductCard> fl_list;
    private List<RecommendProduct> tj_list;
    private List<Ranking> top_list;

    public List<ShareURL> getBanner_list() {
        return banner_list;
    }

    public List<ProductCard> getFl_list() {
        return fl_list;
    }

    public List<IndexMc> getMc_list() {
        return mc_list;
    }

    public List<RecommendProduct> getTj_list() {
        return tj_list;
    }

    public List<Ranking> getTop_list() {
        return top_list;
    }

    public void setBanner_list(List<ShareURL> banner_list) {
        this.banner_list = banner_list;
    }

    public void setFl_list(List<ProductCard> fl_list) {
        this.fl_list = fl_list;
    }

    public void setMc_list(List<IndexMc> mc_list) {
        this.mc_list = mc_list;
    }

    public void setTj_list(List<RecommendProduct> tj_list) {
        this.tj_list = tj_list;
    }

    public void setTop_list(List<Ranking> top_list) {
        this.top_list = top_list;
    }
}
