/*
 * Carries one string from the constructor and returns it through getMessage; no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘点击删除按钮，进入编辑状态
 */
public class MyCollectionBuildingDeleteEvent {

    private String message;

    public MyCollectionBuildingDeleteEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
