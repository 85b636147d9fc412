/*
 * Holds one string passed to the constructor and returns it unchanged from getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源点击关闭按钮，退出编辑状态
 */
public class HouseRecordsevent {

    private String message;

    public HouseRecordsevent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
