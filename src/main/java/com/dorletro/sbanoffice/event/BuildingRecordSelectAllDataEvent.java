/*
 * Carries one message string, set in the constructor and unchanged afterwards because no setter
 * exists.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘点击全选
 */
public class BuildingRecordSelectAllDataEvent {

    private String message;

    public BuildingRecordSelectAllDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
