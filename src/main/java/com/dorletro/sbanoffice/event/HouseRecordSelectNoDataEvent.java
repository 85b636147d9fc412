/*
 * Carries one message string, set once in the constructor and only read later.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源点击全不选
 */
public class HouseRecordSelectNoDataEvent {

    private String message;

    public HouseRecordSelectNoDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
