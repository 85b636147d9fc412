/*
 * Holds one named entry with ids, a position and a list of ListMapTo items. It is built either
 * empty or all at once through the full constructor, and its values are assigned and returned
 * unchanged.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class DistrictList {

    private String cityName;
    private int houseId;
    private int id;
    private List<ListMapTo> listMapTo;
    private int maxId;
    private String name;
    private int position;
    private int userRole;

    /**
     * Leaves every int at 0 and cityName, name and listMapTo at null, for code that fills the
     * object through setters.
     */
    public DistrictList() {
    }

    /**
     * Arguments map to fields in parameter order. houseId and id sit next to each other as ints,
     * as do maxId, position and userRole, so swapped arguments still compile. Passing 5 in the
     * houseId slot and 9 in the id slot stores houseId 5 and id 9, whatever the caller meant.
     */
    public DistrictList(String cityName,int houseId,int id,List<ListMapTo> listMapTo,int maxId,String name,int position,int userRole){
        this.cityName = cityName;
        this.houseId = houseId;
        this.id = id;
        this.listMapTo = listMapTo;
        this.maxId = maxId;
        this.name = name;
        this.position = position;
        this.userRole = userRole;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setListMapTo(List<ListMapTo> listMapTo) {
        this.listMapTo = listMapTo;
    }

    public List<ListMapTo> getListMapTo() {
        return listMapTo;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public int getMaxId() {
        return maxId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getUserRole() {
        return userRole;
    }

}
