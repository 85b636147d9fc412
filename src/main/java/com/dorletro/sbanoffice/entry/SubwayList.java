/*
 * Holds one entry with a city name, houseId, id, maxId, name, position, userRole and a list of
 * ListMapTo values, each readable and writable through its own accessor. It has an empty
 * constructor and one that sets all eight fields at once.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SubwayList {

    private String cityName;
    private int houseId;
    private int id;
    private int maxId;
    private String name;
    private int position;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListMapTo(List<ListMapTo> listMapTo) {
        this.listMapTo = listMapTo;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getCityName() {
        return cityName;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getId() {
        return id;
    }

    public List<ListMapTo> getListMapTo() {
        return listMapTo;
    }

    public int getMaxId() {
        return maxId;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getUserRole() {
        return userRole;
    }

    /**
     * Declared after the methods that use them, which Java allows; the full constructor sets both,
     * and the empty one leaves them null and 0.
     */
    private List<ListMapTo> listMapTo;
    private int userRole;


    public SubwayList() {
    }


    /**
     * Stores listMapTo by reference without copying, so later edits to the caller's list show
     * through getListMapTo; the parameter order puts listMapTo fourth, between id and maxId,
     * unlike the field declarations.
     */
    public SubwayList(String cityName, int houseId, int id, List<ListMapTo> listMapTo, int maxId, String name, int position, int userRole) {
        this.cityName = cityName;
        this.houseId = houseId;
        this.id = id;
        this.listMapTo = listMapTo;
        this.maxId = maxId;
        this.name = name;
        this.position = position;
        this.userRole = userRole;
    }

}
