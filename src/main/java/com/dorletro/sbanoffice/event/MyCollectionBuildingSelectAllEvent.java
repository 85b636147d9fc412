/*
 * Stores one string, the text given at construction, and returns it from getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘全选按钮文字
 */
public class MyCollectionBuildingSelectAllEvent {

    private String message;

    public MyCollectionBuildingSelectAllEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
