/*
 * Wraps one string from the constructor, returned unchanged by getMessage; no setter exists.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源点击全不选
 */
public class MyCollectionHouseSelectNoDataEvent {

    private String message;

    public MyCollectionHouseSelectNoDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
