/*
 * A mutable data holder for one building record: price, commission and bonus figures, floor
 * counts, area texts, district and circle ids, images, coordinates and a selection flag. Every
 * member is a private field reached through a plain getter and setter pair with no validation or
 * cross-field logic, so reads return exactly what was last set. Values that look numeric, such as
 * prices, areas and commissions, are held as strings. Counts, ids and type codes are ints that
 * read 0 until set. List and BuildingLocation fields keep the references passed in, so callers
 * share them with this object.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * 楼盘收藏实体
 */
public class BuildingCollectionInfo {
    /**
     * Type and marketing codes are plain ints whose meanings this class does not define, and 0 is
     * both the default and a value a caller could set.
     */
    private int vrBuildingPanoramaType;
    private int buildingMarketing;
    /**
     * Commission, bonus and divide figures are kept as text and never parsed here, so their format
     * and units come from whoever sets them.
     */
    private String commission;
    private String bonus;
    private int bonusType;
    /**
     * Each max and min pair is stored independently, and nothing checks that the minimum is below
     * the maximum.
     */
    private String maxCommission;
    private String minCommission;
    private String maxDivide;
    private String minDivide;
    private String covers_area;
    /**
     * Floor height and the area values are free-form strings, unlike the int floor counts below.
     */
    private String floor_height;
    /**
     * floors, over_floors and under_floors are separate counts, and no code here derives one from
     * another. For example, setting floors to 10 leaves over_floors and under_floors unchanged.
     */
    private int floors;
    private int over_floors;
    private int under_floors;
    private int building_id;
    /**
     * Circle ids are strings in a list that stays null until set and is shared with the caller,
     * not copied.
     */
    private List<String> circle_id;
    private int role;
    private String building_name;
    /**
     * Image entries are strings, and the list is null if never set.
     */
    private List<String> building_images;
    private String address;
    private String floor_area;
    private String building_area;
    private String building_startup_time;
    /**
     * This location object is held alongside the separate lat and lng strings, and nothing here
     * keeps the two in step.
     */
    private BuildingLocation building_location;
    /**
     * The ownership flag is an int rather than a boolean, so any int value can be stored.
     */
    private int is_own_property;
    private String district;
    private int house_count;
    private List<String> district_id;
    private String circle;
    private String building_price;
    private String building_zuo_room_rate;
    private String lat;
    private String lng;
    /**
     * Selection state starts false. Together with the is-prefixed getter, it forms a boolean
     * property named selected under JavaBeans naming.
     */
    private boolean isSelected;
    private int building_number;
    private String floor_clean_height;
    /**
     * House price bounds are text held next to building_price, with no link computed between them.
     */
    private String house_max_price;
    private String house_min_price;


    public String getHouse_max_price() {
        return house_max_price;
    }

    public void setHouse_max_price(String house_max_price) {
        this.house_max_price = house_max_price;
    }

    public String getHouse_min_price() {
        return house_min_price;
    }

    public void setHouse_min_price(String house_min_price) {
        this.house_min_price = house_min_price;
    }

    public int getVrBuildingPanoramaType() {
        return vrBuildingPanoramaType;
    }

    public void setVrBuildingPanoramaType(int vrBuildingPanoramaType) {
        this.vrBuildingPanoramaType = vrBuildingPanoramaType;
    }

    public int getBuildingMarketing() {
        return buildingMarketing;
    }

    public void setBuildingMarketing(int buildingMarketing) {
        this.buildingMarketing = buildingMarketing;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public int getBonusType() {
        return bonusType;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public String getMaxCommission() {
        return maxCommission;
    }

    public void setMaxCommission(String maxCommission) {
        this.maxCommission = maxCommission;
    }

    public String getMinCommission() {
        return minCommission;
    }

    public void setMinCommission(String minCommission) {
        this.minCommission = minCommission;
    }

    public String getMaxDivide() {
        return maxDivide;
    }

    public void setMaxDivide(String maxDivide) {
        this.maxDivide = maxDivide;
    }

    public String getMinDivide() {
        return minDivide;
    }

    public void setMinDivide(String minDivide) {
        this.minDivide = minDivide;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Returns the flag last given to setSelected, or false for a fresh instance.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Assigns without this. because the parameter is named selected, so it does not shadow
     * isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public List<String> getCircle_id() {
        return circle_id;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show through
     * getCircle_id. Passing null clears the field.
     */
    public void setCircle_id(List<String> circle_id) {
        this.circle_id = circle_id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCovers_area() {
        return covers_area;
    }

    public void setCovers_area(String covers_area) {
        this.covers_area = covers_area;
    }

    public String getFloor_height() {
        return floor_height;
    }

    public void setFloor_height(String floor_height) {
        this.floor_height = floor_height;
    }

    public int getFloors() {
        return floors;
    }

    public void setFloors(int floors) {
        this.floors = floors;
    }

    public int getOver_floors() {
        return over_floors;
    }

    public void setOver_floors(int over_floors) {
        this.over_floors = over_floors;
    }

    public int getUnder_floors() {
        return under_floors;
    }

    public void setUnder_floors(int under_floors) {
        this.under_floors = under_floors;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getBuilding_images() {
        return building_images;
    }

    /**
     * Works like setCircle_id: the caller's list is kept, not copied.
     */
    public void setBuilding_images(List<String> building_images) {
        this.building_images = building_images;
    }

    public String getFloor_area() {
        return floor_area;
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public String getBuilding_startup_time() {
        return building_startup_time;
    }

    public void setBuilding_startup_time(String building_startup_time) {
        this.building_startup_time = building_startup_time;
    }

    public BuildingLocation getBuilding_location() {
        return building_location;
    }

    /**
     * Stores the reference, so changes to the passed BuildingLocation are visible through this
     * record.
     */
    public void setBuilding_location(BuildingLocation building_location) {
        this.building_location = building_location;
    }

    public int getIs_own_property() {
        return is_own_property;
    }

    public void setIs_own_property(int is_own_property) {
        this.is_own_property = is_own_property;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getHouse_count() {
        return house_count;
    }

    public void setHouse_count(int house_count) {
        this.house_count = house_count;
    }

    public List<String> getDistrict_id() {
        return district_id;
    }

    /**
     * District ids are kept as a list reference, apart from the single district name string, and
     * the two are not reconciled.
     */
    public void setDistrict_id(List<String> district_id) {
        this.district_id = district_id;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getBuilding_price() {
        return building_price;
    }

    public void setBuilding_price(String building_price) {
        this.building_price = building_price;
    }

    public String getBuilding_zuo_room_rate() {
        return building_zuo_room_rate;
    }

    public void setBuilding_zuo_room_rate(String building_zuo_room_rate) {
        this.building_zuo_room_rate = building_zuo_room_rate;
    }

    public int getBuilding_number() {
        return building_number;
    }

    /**
     * building_number has no link to building_id, and both read 0 until set.
     */
    public void setBuilding_number(int building_number) {
        this.building_number = building_number;
    }

    public String getFloor_clean_height() {
        return floor_clean_height;
    }

    /**
     * floor_clean_height is stored as given and stays null until set.
     */
    public void setFloor_clean_height(String floor_clean_height) {
        this.floor_clean_height = floor_clean_height;
    }
}
