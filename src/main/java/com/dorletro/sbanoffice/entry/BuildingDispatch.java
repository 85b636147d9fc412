/*
 * Pairs an int code with a list of BuildingDispatchInfo entries; the list is null, not empty,
 * until setBuildingList is called.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BuildingDispatch {
    private int code;
    private List<BuildingDispatchInfo> buildingList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BuildingDispatchInfo> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<BuildingDispatchInfo> buildingList) {
        this.buildingList = buildingList;
    }
}
