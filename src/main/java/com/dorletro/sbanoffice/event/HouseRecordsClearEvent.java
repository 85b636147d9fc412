/*
 * Carries one message string, set in the constructor; no setter exists.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源切换页面，清除编辑状态
 */
public class HouseRecordsClearEvent {

    private String message;

    public HouseRecordsClearEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
