/*
 * Pairs a list of MoneyLog entries with a row count stored as a string, on top of the fields
 * inherited from BaseResult.
 */
package com.jp.mt.ui.me.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class MoneyLogResult extends BaseResult {


    private List<MoneyLog> list;
    private String rowCount;

    public List<MoneyLog> getList() {
        return list;
    }

    public String getRowCount() {
        return rowCount;
    }

    public void setList(List<MoneyLog> list) {
        this.list = list;
    }

    public void setRowCount(String rowCount) {
        this.rowCount = rowCount;
    }
}
