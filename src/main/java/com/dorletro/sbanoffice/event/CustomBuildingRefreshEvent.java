/*
 * Carries one refresh string as an event. The constructor requires it, the setter can overwrite
 * it, and null passes through unchecked.
 */
package com.dorletro.sbanoffice.event;

public class CustomBuildingRefreshEvent {
    private String buildingRefresh;

    public CustomBuildingRefreshEvent(String buildingRefresh) {
        this.buildingRefresh = buildingRefresh;
    }

    public String getBuildingRefresh() {
        return buildingRefresh;
    }

    public void setBuildingRefresh(String buildingRefresh) {
        this.buildingRefresh = buildingRefresh;
    }

}
