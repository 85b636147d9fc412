/*
 * Carries the text as one string, set once in the constructor.
 */
package com.dorletro.sbanoffice.event;

/**
 * 专栏简介内容
 */
public class ColumnIntroductionInfoEvent {

    private String message;

    public ColumnIntroductionInfoEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
