/*
 * Event object wrapping one string, supplied by the only constructor and readable or replaceable
 * through the getter and setter. No validation happens here.
 */
package com.dorletro.sbanoffice.event;

public class CustomBuildingReadEvent {
    private String customBuildingRead;

    public CustomBuildingReadEvent(String customBuildingRead) {
        this.customBuildingRead = customBuildingRead;
    }

    public String getCustomBuildingRead() {
        return customBuildingRead;
    }

    public void setCustomBuildingRead(String customBuildingRead) {
        this.customBuildingRead = customBuildingRead;
    }
}
