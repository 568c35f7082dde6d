/*
 * Carries a list of MtMessage entries and an int new_msg. new_msg is stored separately and is not
 * derived from the list's size.
 */
package com.jp.mt.ui.main.bean;

import java.util.List;

public class MtMessageResult {

    private List<MtMessage> list;
    private int new_msg;

    public List<MtMessage> getList() {
        return list;
    }

    public int getNew_msg() {
        return new_msg;
    }

    public void setList(List<MtMessage> list) {
        this.list = list;
    }

    public void setNew_msg(int new_msg) {
        this.new_msg = new_msg;
    }

}
