/*
 * Carries a selected count fixed at construction; a value of 0 is stored like any other.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-楼盘全部取消选中，带已选数量
 */
public class BuildingRecordSelectNoCountEvent {

    private int selected;

    public BuildingRecordSelectNoCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
