/*
 * Wraps one search history string as an event object. It is given at construction, replaceable
 * through the setter, and stored without checks, including null.
 */
package com.dorletro.sbanoffice.event;

public class HouseSearchEvent {
    private String searchContentHistory;

    public HouseSearchEvent(String searchContentHistory) {
        this.searchContentHistory = searchContentHistory;
    }

    public String getSearchContentHistory() {
        return searchContentHistory;
    }

    public void setSearchContentHistory(String searchContentHistory) {
        this.searchContentHistory = searchContentHistory;
    }
}
