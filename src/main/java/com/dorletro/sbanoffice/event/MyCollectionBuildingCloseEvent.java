/*
 * Wraps one string fixed at construction; getMessage is the only way to read it.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘点击关闭按钮，退出编辑状态
 */
public class MyCollectionBuildingCloseEvent {

    private String message;

    public MyCollectionBuildingCloseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
