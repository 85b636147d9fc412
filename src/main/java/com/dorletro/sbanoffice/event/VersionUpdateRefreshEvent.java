/*
 * Carries one int code, fixed by its only constructor.
 */
package com.dorletro.sbanoffice.event;

/**
 * 刷新弹出dialog
 */

public class VersionUpdateRefreshEvent {

    private int code;

    public VersionUpdateRefreshEvent(int code) {
        this.code = code;
    }
}
