/*
 * Carries a team view: the head's id and name, a join day count and one page of TeamMember rows,
 * plus the inherited BaseResult fields.
 */
package com.jp.mt.ui.me.bean;

import com.jp.mt.bean.BaseResult;

import java.util.List;

public class TeamInfoResult extends BaseResult {
    private String head_id;
    private String head_name;
    private int join_days;
    private List<TeamMember> list;
    /**
     * Unlike the other list results, rowCount here is an int, as is join_days, so both read 0
     * rather than null when never set.
     */
    private int rowCount;

    public String getHead_id() {
        return head_id;
    }

    public String getHead_name() {
        return head_name;
    }

    public int getJoin_days() {
        return join_days;
    }

    public List<TeamMember> getList() {
        return list;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public void setHead_name(String head_name) {
        this.head_name = head_name;
    }

    public void setJoin_days(int join_days) {
        this.join_days = join_days;
    }

    public void setList(List<TeamMember> list) {
        this.list = list;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
