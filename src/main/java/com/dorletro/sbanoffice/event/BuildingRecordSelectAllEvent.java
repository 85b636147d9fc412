/*
 * Carries one message string fixed at construction; null is accepted, since nothing checks it.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘全选按钮文字
 */
public class BuildingRecordSelectAllEvent {

    private String message;

    public BuildingRecordSelectAllEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
