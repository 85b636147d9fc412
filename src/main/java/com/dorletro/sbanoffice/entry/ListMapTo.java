/*
 * Holds ten fields of a filter item but has accessors only for id, name and selected. The other
 * seven can be set only through the ten-argument constructor, and this class has no getter for
 * them.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

/**
 * A sub-area (circle of a district, station of a subway line) of the search filters.
 */
public class ListMapTo implements Serializable {
    /**
     * Fixes the serialization version, so serialized instances stay readable by this class as long
     * as its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String cityName;
    private int districtId;
    private int houseId;
    private int id;
    private int maxId;
    private int minId;
    private String name;
    private int position;
    private int userRole;
    /**
     * Can be changed through setSelected, so the same instance can be toggled in place; false by
     * default.
     */
    private boolean selected;

    public ListMapTo() {
    }

    public ListMapTo(String cityName, int districtId, int houseId, int id, int maxId, int minId,
            String name, int position, int userRole, boolean selected) {
        this.cityName = cityName;
        this.districtId = districtId;
        this.houseId = houseId;
        this.id = id;
        this.maxId = maxId;
        this.minId = minId;
        this.name = name;
        this.position = position;
        this.userRole = userRole;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
