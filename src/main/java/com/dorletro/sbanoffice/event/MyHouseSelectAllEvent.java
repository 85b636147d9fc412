/*
 * Carries one string, the text given at construction, returned by getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源全选按钮文字
 */
public class MyHouseSelectAllEvent {

    private String message;

    public MyHouseSelectAllEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
