/*
 * Holds one constructor-supplied string that getMessage returns; nothing changes it afterwards.
 */
package com.dorletro.sbanoffice.event;

/**
 * 隐藏活动提醒
 */
public class MyActionHideEvent {

    private String message;

    public MyActionHideEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
