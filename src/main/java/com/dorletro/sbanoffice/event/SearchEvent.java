/*
 * Carries one search history string as an event object. It is passed to the only constructor, with
 * a getter and setter, and is not validated.
 */
package com.dorletro.sbanoffice.event;

public class SearchEvent {
    private String searchContentHistory;

    public SearchEvent(String searchContentHistory) {
        this.searchContentHistory = searchContentHistory;
    }

    public String getSearchContentHistory() {
        return searchContentHistory;
    }

    public void setSearchContentHistory(String searchContentHistory) {
        this.searchContentHistory = searchContentHistory;
    }
}
