/*
 * Carries the button text as one string, fixed at construction.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源全选按钮文字
 */
public class HouseRecordSelectAllEvent {

    private String message;

    public HouseRecordSelectAllEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
