/*
 * Holds an integer code and a single Data value, which stays null until setData is called.
 */
package com.dorletro.sbanoffice.entry;

public class ScoreLeaveDetail {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
