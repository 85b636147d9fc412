/*
 * Single-string event payload. The only constructor takes the message, so every instance starts
 * with one, though null is stored without complaint. The setter can replace it later.
 */
package com.dorletro.sbanoffice.event;

/**
 * 定制楼盘更新的通知
 */

public class CustomBuildingEvent {

    private String customBuildingMessage;

    public CustomBuildingEvent(String customBuildingMessage) {
        this.customBuildingMessage = customBuildingMessage;
    }

    public String getCustomBuildingMessage() {
        return customBuildingMessage;
    }

    public void setCustomBuildingMessage(String customBuildingMessage) {
        this.customBuildingMessage = customBuildingMessage;
    }
}
