/*
 * Carries one message string, set in the constructor and only read later.
 */
package com.dorletro.sbanoffice.event;

/**
 * 房源手册制作完成，关闭上一页
 */
public class CloseHandBookEvent {

    private String message;

    public CloseHandBookEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
