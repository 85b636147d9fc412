/*
 * Wraps one string from the constructor; getMessage returns it and nothing changes it.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源点击全不选
 */
public class MyHouseSelectNoDataEvent {

    private String message;

    public MyHouseSelectNoDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
