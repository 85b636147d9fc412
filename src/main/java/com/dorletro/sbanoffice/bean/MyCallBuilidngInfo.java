/*
 * Plain data model of the called buildings answer: a result code and a flat list of HouseListBean
 * rows. Each row carries a ViewType, so one list can hold both date headers and building rows.
 * Unset int fields read 0 and object fields null, so a missing value cannot be told apart from a
 * real 0.
 */
package com.dorletro.sbanoffice.bean;

import java.util.List;

public class MyCallBuilidngInfo {
    /**
     * Result code of the answer; nothing here checks it.
     */
    private int code;
    /**
     * Null when the answer has no list.
     */
    private List<HouseListBean> houseList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HouseListBean> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseListBean> houseList) {
        this.houseList = houseList;
    }

    /**
     * A called building; DATE rows only head the rows of one day (see MineCallRecordsUtil).
     */
    public static class HouseListBean {
        /**
         * DATE marks a header row, CONTENT a building row; the type decides how a row is drawn.
         */
        public enum ViewType {
            DATE, CONTENT
        }

        /**
         * Null until set, so code that switches on the type has to cover that case.
         */
        private ViewType type;
        private int id;
        private int role;
        private int isOwnPropertyHouse;
        private int houseCount;
        private int buildingMarketing;
        private int vrBuildingPanoramaType;
        /**
         * The day text that DATE rows show and CONTENT rows are grouped by.
         */
        private String date;
        private String buildingName;
        private String district;
        private String circle;
        private String imageUrl;
        /**
         * Commission and day-price bounds are kept as strings, so any numeric use needs parsing
         * and a plan for null.
         */
        private String bonus;
        private String minCommission;
        private String maxCommission;
        private String minDayPrice;
        private String maxDayPrice;
        /**
         * Row selection flag, false by default.
         */
        private boolean selected;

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

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getIsOwnPropertyHouse() {
            return isOwnPropertyHouse;
        }

        public void setIsOwnPropertyHouse(int isOwnPropertyHouse) {
            this.isOwnPropertyHouse = isOwnPropertyHouse;
        }

        public int getHouseCount() {
            return houseCount;
        }

        public void setHouseCount(int houseCount) {
            this.houseCount = houseCount;
        }

        public int getBuildingMarketing() {
            return buildingMarketing;
        }

        public void setBuildingMarketing(int buildingMarketing) {
            this.buildingMarketing = buildingMarketing;
        }

        public int getVrBuildingPanoramaType() {
            return vrBuildingPanoramaType;
        }

        public void setVrBuildingPanoramaType(int vrBuildingPanoramaType) {
            this.vrBuildingPanoramaType = vrBuildingPanoramaType;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getMinCommission() {
            return minCommission;
        }

        public void setMinCommission(String minCommission) {
            this.minCommission = minCommission;
        }

        public String getMaxCommission() {
            return maxCommission;
        }

        public void setMaxCommission(String maxCommission) {
            this.maxCommission = maxCommission;
        }

        public String getMinDayPrice() {
            return minDayPrice;
        }

        public void setMinDayPrice(String minDayPrice) {
            this.minDayPrice = minDayPrice;
        }

        public String getMaxDayPrice() {
            return maxDayPrice;
        }

        public void setMaxDayPrice(String maxDayPrice) {
            this.maxDayPrice = maxDayPrice;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
