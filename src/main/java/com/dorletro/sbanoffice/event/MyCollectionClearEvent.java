/*
 * Wraps a single string from the constructor; getMessage returns it unchanged.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏切换页面，清除编辑状态
 */
public class MyCollectionClearEvent {

    private String message;

    public MyCollectionClearEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
