/*
 * Carries one string fixed at construction, read back only through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 刷新用户信息
 */
public class UserInfoEvent {

    private String message;

    public UserInfoEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
