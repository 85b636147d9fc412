/*
 * Holds one string set at construction and read back unchanged through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘点击全不选
 */
public class MyCollectionBuildingSelectNoDataEvent {

    private String message;

    public MyCollectionBuildingSelectNoDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
