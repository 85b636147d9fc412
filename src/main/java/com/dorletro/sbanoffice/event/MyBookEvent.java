/*
 * Wraps one string given at construction and exposed only through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 刷新我的楼书页
 */
public class MyBookEvent {

    private String message;

    public MyBookEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
