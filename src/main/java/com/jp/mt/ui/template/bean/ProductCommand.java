/*
 * Holds a command string with its description and type, plus goods and user ids, as fields with
 * plain getters and setters.
 */
package com.jp.mt.ui.template.bean;

import java.io.Serializable;

/**
 * Serializable, and every field is a String or an int, so all of them are written out with the
 * object.
 */
public class ProductCommand implements Serializable{

    private String command;
    private String command_desc;
    private String command_type;
    /**
     * Both ids read 0 until set, and the String fields read null.
     */
    private int goods_id;
    private int user_id;

    public String getCommand() {
        return command;
    }

    public String getCommand_desc() {
        return command_desc;
    }

    public String getCommand_type() {
        return command_type;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCommand_desc(String command_desc) {
        this.command_desc = command_desc;
    }

    public void setCommand_type(String command_type) {
        this.command_type = command_type;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
