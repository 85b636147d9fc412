/*
 * Holds a single int count set by the constructor and read through getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源全部取消选中，带已选数量
 */
public class MyHouseSelectNoCountEvent {

    private int selected;

    public MyHouseSelectNoCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
