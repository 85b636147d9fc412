/*
 * Carries a selected count set in the constructor; the value is not bounds checked.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘选中数量变化
 */
public class BuildingRecordsSelectedEvent {

    private int selected;

    public BuildingRecordsSelectedEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
