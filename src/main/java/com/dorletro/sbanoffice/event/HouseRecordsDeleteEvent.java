/*
 * Carries one message string fixed at construction and read through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源点击删除按钮，进入编辑状态
 */
public class HouseRecordsDeleteEvent {

    private String message;

    public HouseRecordsDeleteEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
