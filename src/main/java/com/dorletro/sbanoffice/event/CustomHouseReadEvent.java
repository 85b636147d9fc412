/*
 * Wraps one string for an event. It is set at construction and can be read or overwritten later,
 * and null is allowed.
 */
package com.dorletro.sbanoffice.event;

public class CustomHouseReadEvent {

    private String customHouseRead;

    public CustomHouseReadEvent(String customHouseRead) {
        this.customHouseRead = customHouseRead;
    }

    public String getCustomHouseRead() {
        return customHouseRead;
    }

    public void setCustomHouseRead(String customHouseRead) {
        this.customHouseRead = customHouseRead;
    }
}
