/*
 * Holds one string passed to the constructor and returned unchanged by getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 客户页切换到楼盘
 */
public class SelectBuildingEvent {

    private String message;

    public SelectBuildingEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
