/*
 * Carries a selected count set in the constructor; the value is not bounds checked.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源选中数量变化
 */
public class HouseRecordsSelectedEvent {

    private int selected;

    public HouseRecordsSelectedEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
