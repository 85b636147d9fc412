/*
 * Wraps a single string set at construction; getMessage returns it as given.
 */
package com.dorletro.sbanoffice.event;

/**
 * 退出登录
 */
public class LogoutEvent {

    private String message;

    public LogoutEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
