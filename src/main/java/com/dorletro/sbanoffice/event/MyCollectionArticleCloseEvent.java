/*
 * Holds one string fixed by the constructor; getMessage returns it and no setter exists.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章点击关闭按钮，退出编辑状态
 */
public class MyCollectionArticleCloseEvent {

    private String message;

    public MyCollectionArticleCloseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
