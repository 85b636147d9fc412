/*
 * Holds an integer code, a message and a user id kept as a string.
 */
package com.dorletro.sbanoffice.entry;

public class PhoneRegister {
    private int code;
    private String msg;
    /**
     * The user id is text here, unlike the int ids in other holders, so it is not parsed or range
     * checked.
     */
    private String userId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
