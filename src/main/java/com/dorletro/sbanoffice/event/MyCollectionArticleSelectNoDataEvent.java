/*
 * Holds one string from the constructor and returns it from getMessage; there is no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章点击全不选
 */
public class MyCollectionArticleSelectNoDataEvent {

    private String message;

    public MyCollectionArticleSelectNoDataEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
