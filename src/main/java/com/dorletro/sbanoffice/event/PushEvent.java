/*
 * Holds a string message and an int type, set together at construction, each returned by its own
 * getter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 点击推送消息，打开客户页
 */
public class PushEvent {

    private String message;
    private int type;

    public PushEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
