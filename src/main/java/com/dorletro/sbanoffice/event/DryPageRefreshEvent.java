/*
 * Carries one message string fixed at construction, with no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 刷新干货页
 */
public class DryPageRefreshEvent {

    private String message;

    public DryPageRefreshEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
