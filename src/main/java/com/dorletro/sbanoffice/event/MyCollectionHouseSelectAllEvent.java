/*
 * Carries one string, the text passed to the constructor, returned by getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源全选按钮文字
 */
public class MyCollectionHouseSelectAllEvent {

    private String message;

    public MyCollectionHouseSelectAllEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
