/*
 * Wraps a single string from the constructor; getMessage returns it as given.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源切换页面，清除编辑状态
 */
public class MyHouseClearEvent {

    private String message;

    public MyHouseClearEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
