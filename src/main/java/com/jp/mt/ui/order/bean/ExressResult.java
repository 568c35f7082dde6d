/*
 * Result wrapper whose getData returns the Express list stored by setList, narrowing the base
 * result's data type.
 */
package com.jp.mt.ui.order.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class ExressResult extends BaseResult {
    private List<Express> data;

    public void setList(List<Express> data) {
        this.data = data;
    }

    @Override
    public List<Express> getData() {
        return data;
    }
}
