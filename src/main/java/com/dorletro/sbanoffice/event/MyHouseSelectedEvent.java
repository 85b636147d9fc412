/*
 * Stores one int, the selected count passed in, returned unchanged by getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源选中数量变化
 */
public class MyHouseSelectedEvent {

    private int selected;

    public MyHouseSelectedEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
