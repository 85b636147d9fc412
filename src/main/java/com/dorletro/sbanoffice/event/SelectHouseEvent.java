/*
 * Wraps a single string from the constructor; getMessage returns it as given.
 */
package com.dorletro.sbanoffice.event;

/**
 * 客户页切换到房源
 */
public class SelectHouseEvent {

    private String message;

    public SelectHouseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
