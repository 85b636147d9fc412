/*
 * Carries one string fixed at construction, read only through getMessage; no other state.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源点击关闭按钮，退出编辑状态
 */
public class MyCollectionHouseCloseEvent {

    private String message;

    public MyCollectionHouseCloseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
