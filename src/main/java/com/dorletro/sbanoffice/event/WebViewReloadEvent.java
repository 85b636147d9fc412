/*
 * Wraps one reload string for an event. It is set at construction and can be read or replaced
 * later.
 */
package com.dorletro.sbanoffice.event;

/**
 * 刷新webview
 */

public class WebViewReloadEvent {

    private String reload;

    public WebViewReloadEvent(String reload) {
        this.reload = reload;
    }

    public String getReload() {
        return reload;
    }

    public void setReload(String reload) {
        this.reload = reload;
    }
}
