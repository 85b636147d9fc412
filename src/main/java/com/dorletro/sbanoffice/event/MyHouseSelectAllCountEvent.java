/*
 * Stores one int count from the constructor and returns it unchanged via getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的房源全部选中，带已选数量
 */
public class MyHouseSelectAllCountEvent {

    private int selected;

    public MyHouseSelectAllCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
