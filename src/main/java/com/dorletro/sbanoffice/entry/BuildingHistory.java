/*
 * Stores one building-history row with an id, date text, building id and name, built either empty
 * or with all four values at once in that order.
 */
package com.dorletro.sbanoffice.entry;

/**
 * A building the user picked before (greenDAO entity, see BuildingDao).
 */
public class BuildingHistory {
    /**
     * Boxed Long, so a row can have a null id before one is assigned.
     */
    private Long id;
    private String date;
    /**
     * The building id is text here, unlike the int ids in BuildingList.
     */
    private String buildingId;
    private String name;

    public BuildingHistory() {
    }

    public BuildingHistory(Long id, String date, String buildingId, String name) {
        this.id = id;
        this.date = date;
        this.buildingId = buildingId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
