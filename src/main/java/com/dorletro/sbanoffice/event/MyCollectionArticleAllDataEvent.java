/*
 * Carries a single string from its constructor, read back through getMessage; no other fields.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章点击全选
 */
public class MyCollectionArticleAllDataEvent {

    private String message;

    public MyCollectionArticleAllDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
