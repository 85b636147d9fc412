/*
 * Holds only a message string, returned as last set.
 */
package com.dorletro.sbanoffice.entry;

public class UpdateHouseUpdateBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
