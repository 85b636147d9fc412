/*
 * Holds one int, the position passed in, returned unchanged by getMessage; no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 发房源-删除房源图片，带图片位置
 */
public class HouseReleaseDeleteImageEvent {

    private int message;

    public HouseReleaseDeleteImageEvent(int position) {
        this.message = position;
    }

    public int getMessage() {
        return message;
    }
}
