/*
 * Passes a map from Integer keys to BuildingHousesInfo between components. The map reference
 * itself is stored and returned, so changes made by either side after posting are visible to the
 * other.
 */
package com.dorletro.sbanoffice.event;

import com.dorletro.sbanoffice.entry.BuildingHousesInfo;

import java.util.Map;

public class HandBookSelectEvent {
    private Map<Integer, BuildingHousesInfo> mapHouseSelected;

    public Map<Integer, BuildingHousesInfo> getMapHouseSelected() {
        return mapHouseSelected;
    }

    public void setMapHouseSelected(Map<Integer, BuildingHousesInfo> mapHouseSelected) {
        this.mapHouseSelected = mapHouseSelected;
    }

    public HandBookSelectEvent(Map<Integer, BuildingHousesInfo> mapHouseSelected) {
        this.mapHouseSelected = mapHouseSelected;
    }


}
