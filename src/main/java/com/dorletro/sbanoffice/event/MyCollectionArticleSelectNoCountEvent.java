/*
 * Stores a single int count from the constructor and exposes it unchanged through getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章全部取消选中，带已选数量
 */
public class MyCollectionArticleSelectNoCountEvent {

    private int selected;

    public MyCollectionArticleSelectNoCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
