/*
 * Holds one house listing row: names, ids, area, district, circle, price, floor and image fields,
 * each stored as given by its setter. Fields are declared in between their accessors rather than
 * at the top, which Java permits without changing behaviour. Several similar-looking pairs are
 * independent fields: isOwnPropertyHouse and is_own_property, and house_images and houseImage.
 * Setting one member of a pair leaves the other untouched.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;
import java.util.List;

public class HouseList implements Serializable {

    private int  role;
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Kept apart from is_own_property below, and both default to 0. A reader must know which one
     * the source filled.
     */
    private int  isOwnPropertyHouse;
    public int getIsOwnPropertyHouse() {
        return isOwnPropertyHouse;
    }

    public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
        this.isOwnPropertyHouse = isOwnPropertyHouse;
    }
    private String building_name;//房屋名称
    private String building_zuo_name;

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getBuilding_zuo_name() {
        return building_zuo_name;
    }

    public void setBuilding_zuo_name(String building_zuo_name) {
        this.building_zuo_name = building_zuo_name;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    /**
     * Returns the stored list object itself, not a copy; it is null until setHouse_images is
     * called.
     */
    public List<String> getHouse_images() {
        return house_images;
    }

    public void setHouse_images(List<String> house_images) {
        this.house_images = house_images;
    }

    public int getIs_own_property() {
        return is_own_property;
    }

    public void setIs_own_property(int is_own_property) {
        this.is_own_property = is_own_property;
    }

    /**
     * house_area and day_price are strings, so any numeric comparison or arithmetic needs parsing
     * by the caller. A non-numeric value is stored without complaint.
     */
    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDivide() {
        return divide;
    }

    public void setDivide(String divide) {
        this.divide = divide;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    private int house_id;
    /**
     * circle_id and district_id are strings while house_id is an int, so joining them to integer
     * ids needs a conversion.
     */
    private String circle_id;
    private List<String> house_images;
    private int is_own_property;
    private String house_area;

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    private String district_id;
    private String district;
    private String divide;
    private String floorName;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getDay_price() {
        return day_price;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    private String circle;
    private String day_price;

    /**
     * over_floors is an int and floorName is a string; this class keeps the two unrelated.
     */
    public int getOver_floors() {
        return over_floors;
    }

    public void setOver_floors(int over_floors) {
        this.over_floors = over_floors;
    }

    private int over_floors;
    private String houseImage;

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    /**
     * Java serialization checks this value on read; changing it makes earlier serialized HouseList
     * data unreadable.
     */
    private static final long serialVersionUID = -6273257771109520910L;

    /**
     * A static accessor that returns the constant above. It plays no part in how serialization
     * reads that constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
