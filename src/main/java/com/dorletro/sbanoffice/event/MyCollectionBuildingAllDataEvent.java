/*
 * Holds a single string set by the constructor and returned unchanged by getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘点击全选
 */
public class MyCollectionBuildingAllDataEvent {

    private String message;

    public MyCollectionBuildingAllDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
