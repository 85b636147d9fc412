/*
 * Single-string event body. Unlike most of these events, the constructor is declared after the
 * accessors, but it is still the only way to build one, so the message must be given up front.
 */
package com.dorletro.sbanoffice.event;

/**
 * 发送通知的消息体
 */

public class CustomHouseEvent {
    private String customHouseMessage;

    public String getCustomHouseMessage() {
        return customHouseMessage;
    }

    public void setCustomHouseMessage(String customHouseMessage) {
        this.customHouseMessage = customHouseMessage;
    }


    public CustomHouseEvent(String customHouseMessage) {
        this.customHouseMessage = customHouseMessage;
    }
}
