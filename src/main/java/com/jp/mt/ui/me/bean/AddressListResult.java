/*
 * Carries a list of user addresses plus a row count, kept as a string, on top of the shared fields
 * inherited from BaseResult.
 */
package com.jp.mt.ui.me.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class AddressListResult extends BaseResult {

    private List<UserAddress> list;
    private String rowCount;

    public List<UserAddress> getList() {
        return list;
    }

    public String getRowCount() {
        return rowCount;
    }

    public void setList(List<UserAddress> list) {
        this.list = list;
    }

    public void setRowCount(String rowCount) {
        this.rowCount = rowCount;
    }
}
