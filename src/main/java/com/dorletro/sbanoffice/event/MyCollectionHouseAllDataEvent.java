/*
 * Holds one string given to the constructor and returned as it is by getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源点击全选
 */
public class MyCollectionHouseAllDataEvent {

    private String message;

    public MyCollectionHouseAllDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
