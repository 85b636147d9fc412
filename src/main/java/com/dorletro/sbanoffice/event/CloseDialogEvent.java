/*
 * Event object with one message string, set by the only constructor and changeable by the setter.
 * Null is accepted as is.
 */
package com.dorletro.sbanoffice.event;

public class CloseDialogEvent {
    private String closeMessage;

    public CloseDialogEvent(String closeMessage) {
        this.closeMessage = closeMessage;
    }

    public String getCloseMessage() {
        return closeMessage;
    }

    public void setCloseMessage(String closeMessage) {
        this.closeMessage = closeMessage;
    }
}
