/*
 * Holds one house row together with its building's id and name, as mutable state behind plain
 * accessors that store and return values as given. It implements Serializable, so Java
 * serialization of an instance also writes the house_images list and the bds_house_price list with
 * its Bds_house_price elements, and throws NotSerializableException if any of those runtime
 * objects is not serializable. No serialVersionUID is declared, so the runtime computes one from
 * the class shape, and adding or removing a field changes it and breaks reading of earlier
 * serialized forms.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;
import java.util.List;

public class BuildingHousesInfo implements Serializable {

    private String houseEstimatedPrice; // 经纪公司估价
    private String housePrice; // 业主期望表

    private int building_id;

    private String building_name;

    private int house_id;

    private String house_area;

    /**
     * The single houseImage String and the house_images list are separate; setting one does not
     * fill or change the other.
     */
    private String houseImage;

    private List<String> house_images;

    private String decoration_type_name;

    /**
     * Held as a String, so arithmetic needs parsing first, for example Double.parseDouble("120.5")
     * gives 120.5.
     */
    private String day_price;

    private String includeHousePrice; //包含水电费

    private String commission;

    private String divide;

    private int isOwnPropertyHouse;// 是否持证

    /**
     * The int decoration_type and the String decoration_type_name are set separately and are not
     * kept in step here.
     */
    private int decoration_type; //装修类型

    private String bonus;

    private int bonusType;

    private int role;


    private int vrHousePanoramaType;

    private String floorName;

    /**
     * Defaults to 0 when never set.
     */
    private int is_cooperation;

    /**
     * Not filled from any other field; it defaults to false and changes only through setSelected.
     * Because the accessors are isSelected and setSelected, JavaBeans introspection sees the
     * property as selected, not isSelected.
     */
    private boolean isSelected;

    /**
     * Null until set; any null check belongs to the caller.
     */
    private List<Bds_house_price> bds_house_price;

    private String orientation;//朝向

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public int getIs_cooperation() {
        return is_cooperation;
    }

    public void setIs_cooperation(int is_cooperation) {
        this.is_cooperation = is_cooperation;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public List<Bds_house_price> getBds_house_price() {
        return bds_house_price;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible through getBds_house_price.
     */
    public void setBds_house_price(List<Bds_house_price> bds_house_price) {
        this.bds_house_price = bds_house_price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIncludeHousePrice() {
        return includeHousePrice;
    }

    public void setIncludeHousePrice(String includeHousePrice) {
        this.includeHousePrice = includeHousePrice;
    }

    public int getVrHousePanoramaType() {
        return vrHousePanoramaType;
    }

    public void setVrHousePanoramaType(int vrHousePanoramaType) {
        this.vrHousePanoramaType = vrHousePanoramaType;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHouseEstimatedPrice() {
        return houseEstimatedPrice;
    }

    public void setHouseEstimatedPrice(String houseEstimatedPrice) {
        this.houseEstimatedPrice = houseEstimatedPrice;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public int getDecoration_type() {
        return decoration_type;
    }

    public void setDecoration_type(int decoration_type) {
        this.decoration_type = decoration_type;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getBonusType() {
        return bonusType;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public int getIsOwnPropertyHouse() {
        return isOwnPropertyHouse;
    }

    public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
        this.isOwnPropertyHouse = isOwnPropertyHouse;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public List<String> getHouse_images() {
        return house_images;
    }

    /**
     * Stores the given reference as is, so the caller and this object share the same list.
     */
    public void setHouse_images(List<String> house_images) {
        this.house_images = house_images;
    }

    public String getDecoration_type_name() {
        return decoration_type_name;
    }

    public void setDecoration_type_name(String decoration_type_name) {
        this.decoration_type_name = decoration_type_name;
    }

    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getDivide() {
        return divide;
    }

    public void setDivide(String divide) {
        this.divide = divide;
    }

    public String getDay_price() {
        return day_price;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }


}
