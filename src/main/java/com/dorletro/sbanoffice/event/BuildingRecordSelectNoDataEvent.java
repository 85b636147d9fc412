/*
 * Carries one message string, set once in the constructor and only read after that.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘点击全不选
 */
public class BuildingRecordSelectNoDataEvent {

    private String message;

    public BuildingRecordSelectNoDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
