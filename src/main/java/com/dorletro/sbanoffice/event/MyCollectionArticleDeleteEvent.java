/*
 * Wraps one string set at construction, read through getMessage; the class holds nothing else.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章点击删除按钮，进入编辑状态
 */
public class MyCollectionArticleDeleteEvent {

    private String message;

    public MyCollectionArticleDeleteEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
