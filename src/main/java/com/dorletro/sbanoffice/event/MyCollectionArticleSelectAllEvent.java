/*
 * Carries one string, the text handed to the constructor, returned as it is by getMessage.
 */
package com.dorletro.sbanoffice.event;

/**
 * 我的收藏-文章全选按钮文字
 */
public class MyCollectionArticleSelectAllEvent {

    private String message;

    public MyCollectionArticleSelectAllEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
