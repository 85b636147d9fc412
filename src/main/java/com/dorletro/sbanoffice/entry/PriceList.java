/*
 * Holds an entry with house id, id, max id, name, position and user role; ids and position are
 * ints.
 */
package com.dorletro.sbanoffice.entry;

public class PriceList {
    private int houseId;
    private int id;
    private int maxId;
    private String name;
    private int position;
    private int userRole;

    /**
     * The no-argument form leaves every int at 0 and name null, so fields must be filled through
     * setters.
     */
    public PriceList() {
    }

    /**
     * Sets all six fields in one step, in the same order as they are declared.
     */
    public PriceList(int houseId, int id, int maxId, String name, int position, int userRole) {
        this.houseId = houseId;
        this.id = id;
        this.maxId = maxId;
        this.name = name;
        this.position = position;
        this.userRole = userRole;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
