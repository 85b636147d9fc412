/*
 * Carries a selected count as an int fixed at construction; there is no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源全部选中，带已选数量
 */
public class HouseRecordSelectAllCountEvent {

    private int selected;

    public HouseRecordSelectAllCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
