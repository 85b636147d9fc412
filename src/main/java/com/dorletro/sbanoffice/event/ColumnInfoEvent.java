/*
 * Holds one string in a field named closeMessage, like the close events. It is given at
 * construction, with a getter and setter and no checks.
 */
package com.dorletro.sbanoffice.event;

public class ColumnInfoEvent {

    private String closeMessage;

    public ColumnInfoEvent(String closeMessage) {
        this.closeMessage = closeMessage;
    }

    public String getCloseMessage() {
        return closeMessage;
    }

    public void setCloseMessage(String closeMessage) {
        this.closeMessage = closeMessage;
    }
}
