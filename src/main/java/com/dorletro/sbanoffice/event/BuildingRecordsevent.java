/*
 * Carries one message string set once in the constructor; no setter exists.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘点击关闭按钮，退出编辑状态
 */
public class BuildingRecordsevent {

    private String message;

    public BuildingRecordsevent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
