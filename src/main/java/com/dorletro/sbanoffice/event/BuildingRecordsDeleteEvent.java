/*
 * Carries one message string fixed at construction and read back through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘点击删除按钮，进入编辑状态
 */
public class BuildingRecordsDeleteEvent {

    private String message;

    public BuildingRecordsDeleteEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
