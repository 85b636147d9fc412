/*
 * Holds one string set at construction and returned unchanged by getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源点击全选
 */
public class MyHouseAllDataEvent {

    private String message;

    public MyHouseAllDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
