/*
 * Event object holding a single message string. It is given at construction and can be read or
 * replaced later, and nothing here checks or uses the text.
 */
package com.dorletro.sbanoffice.event;

public class CloseBuildilngDetailEvent {

    private String closeMessage;

    public CloseBuildilngDetailEvent(String closeMessage) {
        this.closeMessage = closeMessage;
    }

    public String getCloseMessage() {
        return closeMessage;
    }

    public void setCloseMessage(String closeMessage) {
        this.closeMessage = closeMessage;
    }
}
