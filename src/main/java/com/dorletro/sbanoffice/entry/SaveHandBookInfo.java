/*
 * Holds an integer code, a message and an int id; unset ints read as 0.
 */
package com.dorletro.sbanoffice.entry;

public class SaveHandBookInfo {
    private int code;
    private String msg;
    /**
     * An unset id reads as 0, indistinguishable here from a real id of 0.
     */
    private int id;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
