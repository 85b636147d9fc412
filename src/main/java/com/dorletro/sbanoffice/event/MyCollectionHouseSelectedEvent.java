/*
 * Carries one int, the selected count given at construction, returned by getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源选中数量变化
 */
public class MyCollectionHouseSelectedEvent {

    private int selected;

    public MyCollectionHouseSelectedEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
