/*
 * Names one area range by its lower and upper ids; nothing checks that minId is not above maxId,
 * and unset bounds read as 0.
 */
package com.dorletro.sbanoffice.entry;

public class BuildingHouseAreaInfo {
    private int minId;
    private int maxId;
    private String name;

    public int getMinId() {
        return minId;
    }

    public void setMinId(int minId) {
        this.minId = minId;
    }

    public int getMaxId() {
        return maxId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
