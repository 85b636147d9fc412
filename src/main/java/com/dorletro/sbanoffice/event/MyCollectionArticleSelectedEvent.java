/*
 * Carries one int, the selected count given at construction, read back via getSelected.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章选中数量变化
 */
public class MyCollectionArticleSelectedEvent {

    private int selected;

    public MyCollectionArticleSelectedEvent(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
