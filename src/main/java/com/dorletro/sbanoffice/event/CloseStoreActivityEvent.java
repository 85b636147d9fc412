/*
 * Carries one message string fixed at construction; null is stored unchanged.
 */
package com.dorletro.sbanoffice.event;

/**
 * 关闭门店页
 */
public class CloseStoreActivityEvent {

    private String message;

    public CloseStoreActivityEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
