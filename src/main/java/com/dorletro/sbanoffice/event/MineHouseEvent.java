/*
 * Single-string update payload. The only constructor requires the message, the setter can change
 * it afterwards, and null is not rejected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源更新通知信息
 */

public class MineHouseEvent {

    private String mineHouseMessage;

    public MineHouseEvent(String mineHouseMessage) {
        this.mineHouseMessage = mineHouseMessage;
    }

    public String getMineHouseMessage() {
        return mineHouseMessage;
    }

    public void setMineHouseMessage(String mineHouseMessage) {
        this.mineHouseMessage = mineHouseMessage;
    }
}
