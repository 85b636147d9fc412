/*
 * Carries one message string set in the constructor and unchanged afterwards.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源点击全选
 */
public class HouseRecordSelectAllDataEvent {

    private String message;

    public HouseRecordSelectAllDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
