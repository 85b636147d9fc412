/*
 * Holds one string passed in at construction; getMessage returns it, no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源点击删除按钮，进入编辑状态
 */
public class MyHouseDeleteEvent {

    private String message;

    public MyHouseDeleteEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
