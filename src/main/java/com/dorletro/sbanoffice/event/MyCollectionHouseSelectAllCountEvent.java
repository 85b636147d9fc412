/*
 * Stores one int count given at construction and returns it unchanged from getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源全部选中，带已选数量
 */
public class MyCollectionHouseSelectAllCountEvent {

    private int selected;

    public MyCollectionHouseSelectAllCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
