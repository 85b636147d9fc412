/*
 * Carries a single int count from the constructor, exposed unchanged through getSelected; no
 * setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-楼盘全部取消选中，带已选数量
 */
public class MyCollectionBuildingSelectNoCountEvent {

    private int selected;

    public MyCollectionBuildingSelectNoCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
