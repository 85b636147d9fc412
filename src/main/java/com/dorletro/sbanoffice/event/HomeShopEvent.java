/*
 * Carries one message string, set once in the constructor.
 */
package com.dorletro.sbanoffice.event;

/**
 * 首页切换到干货标签
 */
public class HomeShopEvent {

    private String message;

    public HomeShopEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
