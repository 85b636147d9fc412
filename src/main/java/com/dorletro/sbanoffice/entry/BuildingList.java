/*
 * Describes one building by int id, name and a floors value kept as text, so a floors entry need
 * not be a number.
 */
package com.dorletro.sbanoffice.entry;

public class BuildingList {
    private int id;
    private String name;
    private String floors;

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

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }
}
