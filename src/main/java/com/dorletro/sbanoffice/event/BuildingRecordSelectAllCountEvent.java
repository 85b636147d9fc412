/*
 * Carries a selected count as an int, set once in the constructor; with no setter it never
 * changes.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘全部选中，带已选数量
 */
public class BuildingRecordSelectAllCountEvent {

    private int selected;

    public BuildingRecordSelectAllCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
