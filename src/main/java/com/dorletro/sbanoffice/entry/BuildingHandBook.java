/*
 * Pairs an int code with one HandBook value in the field to; both are set and read through plain
 * accessors, and to stays null until set.
 */
package com.dorletro.sbanoffice.entry;

public class BuildingHandBook {

    /**
     * Defaults to 0 when never set.
     */
    private int code;
    private HandBook to;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public HandBook getTo() {
        return to;
    }

    public void setTo(HandBook to) {
        this.to = to;
    }
}
