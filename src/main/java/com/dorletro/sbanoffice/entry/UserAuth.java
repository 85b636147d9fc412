/*
 * Holds an integer code, a message and a des string, each as last set.
 */
package com.dorletro.sbanoffice.entry;

public class UserAuth {
    private int code;
    private String msg;
    private String des;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
