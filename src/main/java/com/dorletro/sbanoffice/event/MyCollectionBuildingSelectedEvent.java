/*
 * Stores one int, the selected count passed in, and returns it from getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘选中数量变化
 */
public class MyCollectionBuildingSelectedEvent {

    private int selected;

    public MyCollectionBuildingSelectedEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
