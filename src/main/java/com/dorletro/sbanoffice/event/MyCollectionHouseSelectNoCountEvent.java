/*
 * Holds a single int count set by the constructor and read back through getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-房源全部取消选中，带已选数量
 */
public class MyCollectionHouseSelectNoCountEvent {

    private int selected;

    public MyCollectionHouseSelectNoCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
