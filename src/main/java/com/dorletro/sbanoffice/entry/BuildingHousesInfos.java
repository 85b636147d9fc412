/*
 * Wraps a list of BuildingHousesInfo rows with a count and a String code, each set and read
 * through plain accessors that do no checks.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BuildingHousesInfos {

    /**
     * Set on its own, so nothing here keeps it equal to houseList.size(); with a null houseList it
     * can still be nonzero.
     */
    private int count;

    /**
     * A String here, while BuildingHandBook and BuildingMap hold their code as an int.
     */
    private String code;

    private List<BuildingHousesInfo> houseList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BuildingHousesInfo> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<BuildingHousesInfo> houseList) {
        this.houseList = houseList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
