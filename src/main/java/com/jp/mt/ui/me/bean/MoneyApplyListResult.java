/*
 * Wraps a list of MoneyApply records and a row count stored as a string, extending BaseResult so
 * the inherited result fields travel with the page.
 */
package com.jp.mt.ui.me.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class MoneyApplyListResult extends BaseResult {

    private List<MoneyApply> list;
    private String rowCount;

    public List<MoneyApply> getList() {
        return list;
    }

    public String getRowCount() {
        return rowCount;
    }

    public void setList(List<MoneyApply> list) {
        this.list = list;
    }

    public void setRowCount(String rowCount) {
        this.rowCount = rowCount;
    }
}
