/*
 * Wraps one string for an event. It is set at construction and can be read or overwritten through
 * the accessors.
 */
package com.dorletro.sbanoffice.event;

public class MineHouseReadEvent {
    private String mineHouseRead;

    public MineHouseReadEvent(String mineHouseRead) {
        this.mineHouseRead = mineHouseRead;
    }

    public String getMineHouseRead() {
        return mineHouseRead;
    }

    public void setMineHouseRead(String mineHouseRead) {
        this.mineHouseRead = mineHouseRead;
    }
}
