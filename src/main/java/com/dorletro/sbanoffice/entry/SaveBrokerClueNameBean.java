/*
 * Holds only an integer code, which reads as 0 until set.
 */
package com.dorletro.sbanoffice.entry;

public class SaveBrokerClueNameBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
