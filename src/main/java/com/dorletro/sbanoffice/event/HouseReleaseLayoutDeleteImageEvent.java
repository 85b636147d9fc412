/*
 * Stores the int position given at construction and hands it back, unchanged, through getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 发房源-删除户型图片，带图片位置
 */
public class HouseReleaseLayoutDeleteImageEvent {

    private int message;

    public HouseReleaseLayoutDeleteImageEvent(int position) {
        this.message = position;
    }

    public int getMessage() {
        return message;
    }
}
