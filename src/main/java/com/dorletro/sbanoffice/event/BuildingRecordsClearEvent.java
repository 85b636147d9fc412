/*
 * Carries one message string, set in the constructor; no setter exists, so it stays fixed.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘切换页面，清除编辑状态
 */
public class BuildingRecordsClearEvent {

    private String message;

    public BuildingRecordsClearEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
