/*
 * Bundles a message, a phone string, a source type string and an int id for one dispatch. All four
 * are set together by the only constructor, and each has its own setter for later changes.
 */
package com.dorletro.sbanoffice.event;

/**
 * 红包销售单派发
 */

public class DispatchEvent {

    private String dispatchMessage;
    private String phone;
    private String sourceType;
    /**
     * Unlike the three string fields, hbdId is a primitive int and can never be null. The
     * constructor always gives it a value.
     */
    private int hbdId;

    public DispatchEvent(String dispatchMessage, String phone, String sourceType, int hbdId) {
        this.dispatchMessage = dispatchMessage;
        this.phone = phone;
        this.sourceType = sourceType;
        this.hbdId = hbdId;
    }

    public int getHbdId() {
        return hbdId;
    }

    public void setHbdId(int hbdId) {
        this.hbdId = hbdId;
    }

    public String getPhone() {
        return phone;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDispatchMessage() {
        return dispatchMessage;
    }

    public void setDispatchMessage(String dispatchMessage) {
        this.dispatchMessage = dispatchMessage;
    }
}
