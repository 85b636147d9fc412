/*
 * Holds a result code, a msg string and a houseId. Accessors only read or replace fields.
 */
package com.dorletro.sbanoffice.entry;

public class HouseRelease {
    private int code;
    private String msg;
    /**
     * Kept as a string, so it needs parsing before it can be used as an int like the ids of other
     * beans.
     */
    private String houseId;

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

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
