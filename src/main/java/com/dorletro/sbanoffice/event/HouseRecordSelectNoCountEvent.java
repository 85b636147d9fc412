/*
 * Carries a selected count fixed at construction; 0 is stored like any other value.
 */
package com.dorletro.sbanoffice.event;

/**
 * 通话记录-房源全部取消选中，带已选数量
 */
public class HouseRecordSelectNoCountEvent {

    private int selected;

    public HouseRecordSelectNoCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
