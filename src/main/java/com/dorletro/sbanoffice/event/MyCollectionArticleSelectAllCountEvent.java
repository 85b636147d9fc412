/*
 * Holds one int count, set by the constructor and returned unchanged by getSelected; no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章全部选中，带已选数量
 */
public class MyCollectionArticleSelectAllCountEvent {

    private int selected;

    public MyCollectionArticleSelectAllCountEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
