/*
 * Holds one building's summary as mutable state behind plain accessors that store and return
 * values as given. Location appears twice: single String districtId, circleId, district and
 * circle, and separate List<String> district_id and circle_id. No setter changes another field, so
 * the two forms agree only if the caller sets both. Prices, commissions and divides are Strings
 * and need parsing before any arithmetic, while int fields default to 0 when never set.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BuildingInfo {
    /**
     * An int here, while BuildingDispatchInfo keeps isOwnProperty as a String.
     */
    private int is_own_property;

    private String buildingImage;

    private String address;

    /**
     * Separate from the single buildingImage String; the list is stored by reference and is null
     * until set.
     */
    private List<String> building_images;

    private int building_id;

    private String building_name;

    /**
     * A list of ids that sits beside the single String circleId; neither setter updates the other.
     */
    private List<String> circle_id;

    /**
     * Set on its own, so nothing here ties it to any list of houses.
     */
    private int houseCnt;

    /**
     * Held as a String, like house_max_price and house_min_price, and not derived from them.
     */
    private String building_price;

    private int role;

    private String districtId;
    
    private String circleId;
    
    private String district;

    private String circle;

    /**
     * A list beside the single String districtId; the two are set independently and are not kept
     * in step.
     */
    private List<String> district_id;
    /**
     * 该楼盘最高佣金
     */
    private String maxCommission;

    /**
     * 该楼盘最低佣金
     */
    private String minCommission;

    /**
     * 该楼盘最高分成
     */
    private String maxDivide;

    /**
     * 该楼盘最低分成
     */
    private String minDivide;

    //佣金
    private String bonus;

    //佣金类型
    private int bonusType;

    //楼盘市场
    private int buildingMarketing;

    // vr 类型
    private int vrBuildingPanoramaType;

    /**
     * Both bounds are Strings and nothing here checks that the max is at least the min. Comparing
     * them needs parsing, for example "300" and "80" compare wrongly as text because "3" sorts
     * before "8".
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

    public int getBuildingMarketing() {

        return buildingMarketing;
    }

    public void setBuildingMarketing(int buildingMarketing) {
        this.buildingMarketing = buildingMarketing;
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

    public List<String> getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(List<String> circle_id) {
        this.circle_id = circle_id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuildingImage() {
        return buildingImage;
    }

    public void setBuildingImage(String buildingImage) {
        this.buildingImage = buildingImage;
    }

    public List<String> getBuilding_images() {
        return building_images;
    }

    public void setBuilding_images(List<String> building_images) {
        this.building_images = building_images;
    }

    public int getHouseCnt() {
        return houseCnt;
    }

    public void setHouseCnt(int houseCnt) {
        this.houseCnt = houseCnt;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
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

    public List<String> getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(List<String> district_id) {
        this.district_id = district_id;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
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

    public int getVrBuildingPanoramaType() {
        return vrBuildingPanoramaType;
    }

    public void setVrBuildingPanoramaType(int vrBuildingPanoramaType) {
        this.vrBuildingPanoramaType = vrBuildingPanoramaType;
    }
}
