/*
 * Carries one message string fixed at construction, with no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 楼书制作完成，关闭上一页
 */
public class CloseBookEvent {

    private String message;

    public CloseBookEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
