/*
 * Wraps one search history string as an event object. It is set in the constructor, can be
 * replaced by the setter, and null is stored unchecked.
 */
package com.dorletro.sbanoffice.event;

public class BuildingSearchEvent {
    private String searchContentHistory;

    public BuildingSearchEvent(String searchContentHistory){
        this.searchContentHistory = searchContentHistory;
    }
    public String getSearchContentHistory() {
        return searchContentHistory;
    }

    public void setSearchContentHistory(String searchContentHistory) {
        this.searchContentHistory = searchContentHistory;
    }
}
