/*
 * Holds one building's name, a dayPrice string and an int pvAll count. Accessors only read or
 * replace fields.
 */
package com.dorletro.sbanoffice.entry;

public class HotBuildingListBean {
    private String buildingName;
    /**
     * A string rather than a number, so an unset price is null and sorting by it needs parsing.
     */
    private String dayPrice;
    private int pvAll;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public int getPvAll() {
        return pvAll;
    }

    public void setPvAll(int pvAll) {
        this.pvAll = pvAll;
    }
}
