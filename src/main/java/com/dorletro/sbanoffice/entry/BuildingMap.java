/*
 * Pairs an int code with a list of BuildingList entries, both set and read through plain accessors
 * that do no checks.
 */
package com.dorletro.sbanoffice.entry;

import com.dorletro.sbanoffice.entry.BuildingList;
import java.util.List;

public class BuildingMap {
    private int code;
    /**
     * Null until setBuildingList is called; the setter keeps the caller's list reference, not a
     * copy.
     */
    private List<BuildingList> buildingList;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BuildingList> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<BuildingList> buildingList) {
        this.buildingList = buildingList;
    }

}
