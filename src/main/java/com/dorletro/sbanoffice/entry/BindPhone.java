/*
 * Carries a string code and an int extension number through plain accessors; extNumber reads 0
 * until set.
 */
package com.dorletro.sbanoffice.entry;

public class BindPhone {
    private String code;
    private int extNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getExtNumber() {
        return extNumber;
    }

    public void setExtNumber(int extNumber) {
        this.extNumber = extNumber;
    }
}
