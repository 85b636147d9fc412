/*
 * Event object holding one refresh string. The only constructor sets it, and the setter can
 * replace it.
 */
package com.dorletro.sbanoffice.event;

public class CustomHouseRefreshEvent {
    private String houseRefresh;


    public CustomHouseRefreshEvent(String houseRefresh) {
        this.houseRefresh = houseRefresh;
    }

    public String getHouseRefresh() {
        return houseRefresh;
    }

    public void setHouseRefresh(String houseRefresh) {
        this.houseRefresh = houseRefresh;
    }
}
