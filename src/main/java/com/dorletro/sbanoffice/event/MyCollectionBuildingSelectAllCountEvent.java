/*
 * Holds one int count passed to the constructor, returned unchanged by getSelected; no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘全部选中，带已选数量
 */
public class MyCollectionBuildingSelectAllCountEvent {

    private int selected;

    public MyCollectionBuildingSelectAllCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
