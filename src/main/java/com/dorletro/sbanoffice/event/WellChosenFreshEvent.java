/*
 * Holds one string set by the constructor and returned unchanged by getMessage; no setter.
 */
package com.dorletro.sbanoffice.event;

/**
 * 刷新已购文章
 */
public class WellChosenFreshEvent {

    private String message;

    public WellChosenFreshEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
