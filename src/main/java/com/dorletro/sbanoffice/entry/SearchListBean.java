/*
 * Holds a search response: an advertIsShowCode string, a sign-in flag, a string code and a list of
 * BuildListBean rows, each exposed through a getter and setter with no checks or copying. The
 * nested BuildListBean stores one building's listing data, mixes camelCase and snake_case field
 * names, and keeps several values as strings or lists rather than parsed numbers. Fields read
 * null, false or 0 until set.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SearchListBean {

    private String advertIsShowCode;
    /**
     * Under JavaBeans naming, isIsSignIn and setIsSignIn form a boolean property named isSignIn;
     * renaming either method changes that property for any tool that introspects beans.
     */
    private boolean isSignIn;
    private String code;
    private List<BuildListBean> buildList;

    public String getAdvertIsShowCode() {
        return advertIsShowCode;
    }

    public void setAdvertIsShowCode(String advertIsShowCode) {
        this.advertIsShowCode = advertIsShowCode;
    }

    public boolean isIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes through it alter this bean; it is null until
     * setBuildList is called.
     */
    public List<BuildListBean> getBuildList() {
        return buildList;
    }

    public void setBuildList(List<BuildListBean> buildList) {
        this.buildList = buildList;
    }

    /**
     * Static nested, so rows can be created without a SearchListBean instance.
     */
    public static class BuildListBean {

        /**
         * minCommission, maxCommission, minDivide, maxDivide and building_price are strings, so
         * nothing here checks that they hold numbers or that a min is not above its max; parse
         * them before comparing.
         */
        private String minCommission;
        private String address;
        /**
         * buildingImage (one string) and building_images (a list) are separate fields; setting one
         * leaves the other unchanged, so a reader wanting images should check both.
         */
        private String buildingImage;
        private int houseCnt;
        private String maxDivide;
        private String minDivide;
        private String maxCommission;
        private String building_price;
        private int building_id;
        private int bonusType;
        private String building_name;
        private int role;
        /**
         * is_own_property is an int rather than a boolean, so any int value can be stored; role
         * and bonusType likewise accept any int.
         */
        private int is_own_property;
        private String district;
        private String circle;
        /**
         * districtId and circleId are single strings while district_id and circle_id are lists;
         * the pairs are not kept in step, so setDistrictId("12") leaves getDistrict_id() null.
         */
        private String districtId;
        private String circleId;
        private List<String> building_images;
        private List<String> circle_id;
        private List<String> district_id;

        /**
         * Snake_case accessors such as getBuilding_id give bean property names that keep the
         * underscore, here building_id, unlike the camelCase names used elsewhere in this class.
         */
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

        public int getHouseCnt() {
            return houseCnt;
        }

        public void setHouseCnt(int houseCnt) {
            this.houseCnt = houseCnt;
        }

        public String getMinCommission() {
            return minCommission;
        }

        public void setMinCommission(String minCommission) {
            this.minCommission = minCommission;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getMaxDivide() {
            return maxDivide;
        }

        public void setMaxDivide(String maxDivide) {
            this.maxDivide = maxDivide;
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

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public int getBonusType() {
            return bonusType;
        }

        public void setBonusType(int bonusType) {
            this.bonusType = bonusType;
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

        public String getMinDivide() {
            return minDivide;
        }

        public void setMinDivide(String minDivide) {
            this.minDivide = minDivide;
        }

        public String getMaxCommission() {
            return maxCommission;
        }

        public void setMaxCommission(String maxCommission) {
            this.maxCommission = maxCommission;
        }

        public List<String> getCircle_id() {
            return circle_id;
        }

        public void setCircle_id(List<String> circle_id) {
            this.circle_id = circle_id;
        }

        public List<String> getBuilding_images() {
            return building_images;
        }

        public void setBuilding_images(List<String> building_images) {
            this.building_images = building_images;
        }

        public List<String> getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(List<String> district_id) {
            this.district_id = district_id;
        }
    }
}
