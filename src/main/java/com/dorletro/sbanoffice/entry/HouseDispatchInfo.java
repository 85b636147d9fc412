/*
 * Holds one row of a dispatched-house list. A ViewType marks the row as a title or content; ids,
 * status codes and role are ints; building, floor, district, circle, contact and money fields are
 * strings; area, dayPrice and divide are doubles; countDate is a long. The class has only the
 * default constructor and plain accessors, so every field starts at its Java default and is filled
 * one setter at a time. Nothing links currentStatus to currentStatusName or keeps any other pair
 * of fields consistent.
 */
package com.dorletro.sbanoffice.entry;

/**
 * A house dispatched to the broker, as listed on the clients tab; TITLE rows only head the
 * finished part of the list (see ClientDataChangeUtils).
 */
public class HouseDispatchInfo {
    /**
     * Only two kinds. Code that switches on getType must also allow for null, which type holds
     * before setType runs.
     */
    public enum ViewType {
        TITLE, CONTENT
    }

    private ViewType type;
    /**
     * id and hbdId are two separate ints. Each reads 0 when unset, which cannot be told apart from
     * a real zero id.
     */
    private int id;
    private int hbdId;
    /**
     * An int code kept beside currentStatusName; setting one leaves the other unchanged.
     */
    private int currentStatus;
    /**
     * An int flag, while isCooperation and isOwnProperty below are strings, so the two kinds are
     * read and compared differently.
     */
    private int isOwnPropertyHouse;
    private int role;
    private int vrHousePanoramaType;
    private String buildingName;
    private String buildingZuoName;
    private String floorName;
    private String district;
    private String circle;
    private String phone;
    private String comments;
    private String currentStatusName;
    /**
     * The date is a string, separate from the numeric countDate below, and neither is derived from
     * the other here.
     */
    private String date;
    /**
     * bonus and commission are strings, so an unset one is null rather than zero and sums need
     * parsing first.
     */
    private String bonus;
    private String commission;
    private String isCooperation;
    private String isOwnProperty;
    private String imageUrl;
    /**
     * Doubles that default to 0.0. Sums of them carry binary rounding error; in Java, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double area;
    private double dayPrice;
    private double divide;
    /**
     * A long, so it can hold values past the int limit of 2147483647; it reads 0 when unset.
     */
    private long countDate;

    public ViewType getType() {
        return type;
    }

    public void setType(ViewType type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHbdId() {
        return hbdId;
    }

    public void setHbdId(int hbdId) {
        this.hbdId = hbdId;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getIsOwnPropertyHouse() {
        return isOwnPropertyHouse;
    }

    public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
        this.isOwnPropertyHouse = isOwnPropertyHouse;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getVrHousePanoramaType() {
        return vrHousePanoramaType;
    }

    public void setVrHousePanoramaType(int vrHousePanoramaType) {
        this.vrHousePanoramaType = vrHousePanoramaType;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingZuoName() {
        return buildingZuoName;
    }

    public void setBuildingZuoName(String buildingZuoName) {
        this.buildingZuoName = buildingZuoName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCurrentStatusName() {
        return currentStatusName;
    }

    public void setCurrentStatusName(String currentStatusName) {
        this.currentStatusName = currentStatusName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getIsCooperation() {
        return isCooperation;
    }

    public void setIsCooperation(String isCooperation) {
        this.isCooperation = isCooperation;
    }

    public String getIsOwnProperty() {
        return isOwnProperty;
    }

    public void setIsOwnProperty(String isOwnProperty) {
        this.isOwnProperty = isOwnProperty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public double getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(double dayPrice) {
        this.dayPrice = dayPrice;
    }

    public double getDivide() {
        return divide;
    }

    public void setDivide(double divide) {
        this.divide = divide;
    }

    public long getCountDate() {
        return countDate;
    }

    public void setCountDate(long countDate) {
        this.countDate = countDate;
    }
}
