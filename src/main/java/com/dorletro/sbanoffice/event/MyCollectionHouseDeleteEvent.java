/*
 * Holds a single string from the constructor; getMessage returns it and nothing changes it.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源点击删除按钮，进入编辑状态
 */
public class MyCollectionHouseDeleteEvent {

    private String message;

    public MyCollectionHouseDeleteEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
