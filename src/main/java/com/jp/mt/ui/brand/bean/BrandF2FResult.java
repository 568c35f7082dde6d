/*
 * Extends BaseResult with two int flags, isFavorite and isFranchiser. Both are stored and returned
 * exactly as given, and no value is restricted to 0 or 1.
 */
package com.jp.mt.ui.brand.bean;

import com.jp.mt.bean.BaseResult;

public class BrandF2FResult extends BaseResult {
    private int isFavorite;
    private int isFranchiser;

    public int getIsFavorite() {
        return this.isFavorite;
    }

    public int getIsFranchiser() {
        return this.isFranchiser;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsFranchiser(int isFranchiser) {
        this.isFranchiser = isFranchiser;
    }
}
