/*
 * Carries one string from the constructor, read back unchanged through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 活动推送
 */
public class MyActionEvent {

    private String message;

    public MyActionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
