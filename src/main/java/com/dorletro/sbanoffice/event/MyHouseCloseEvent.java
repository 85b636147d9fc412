/*
 * Carries one string fixed by the constructor and read back through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源点击关闭按钮，退出编辑状态
 */
public class MyHouseCloseEvent {

    private String message;

    public MyHouseCloseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
