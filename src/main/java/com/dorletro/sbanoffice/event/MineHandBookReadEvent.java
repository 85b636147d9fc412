/*
 * Event object holding one string. It is set by the only constructor, declared after the
 * accessors, and can be read or replaced later.
 */
package com.dorletro.sbanoffice.event;

public class MineHandBookReadEvent {

    private String mineHandBookRead;

    public String getMineHandBookRead() {
        return mineHandBookRead;
    }

    public void setMineHandBookRead(String mineHandBookRead) {
        this.mineHandBookRead = mineHandBookRead;
    }

    public MineHandBookReadEvent(String mineHandBookRead) {
        this.mineHandBookRead = mineHandBookRead;
    }
}
