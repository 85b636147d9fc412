/*
 * Pairs a string message with an int type, both fixed by the constructor and read back through
 * their own getters.
 */
package com.dorletro.sbanoffice.event;

/**
 * App 在后台运行时点击推送消息，打开客户页
 */
public class PushAppRunningEvent {

    private String message;
    private int type;

    public PushAppRunningEvent(String message, int type) {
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
