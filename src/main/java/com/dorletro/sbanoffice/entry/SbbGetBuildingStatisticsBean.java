/*
 * Carries a building statistics result: an int code, an int hour, a counter object in `to` and a
 * list of BuildingStatisticsListBean rows, each reached through a plain getter and setter. No
 * method checks, copies or derives anything, so later readers get exactly what a caller set. The
 * nested static ToBean is a separate row type that has every counter name StatisticsDateToBean
 * has, plus identity, date and status fields.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * desc   : 楼盘统计对象类
 */

public class SbbGetBuildingStatisticsBean {

    /**
     * Ints start at 0 and object fields at null, so a reader cannot tell an unset code or hour
     * from one set to 0; check `to` and `list` for null before use.
     */
    private int code;
    private int hour;
    /**
     * Typed StatisticsDateToBean, not the nested ToBean below; the two types are unrelated, so an
     * instance of one cannot be assigned here in place of the other.
     */
    private StatisticsDateToBean to;
    private List<BuildingStatisticsListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public StatisticsDateToBean getTo() {
        return to;
    }

    public void setTo(StatisticsDateToBean to) {
        this.to = to;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through it changes
     * this bean's contents.
     */
    public List<BuildingStatisticsListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through getList; null is accepted.
     */
    public void setList(List<BuildingStatisticsListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without an outer instance, for example new
     * SbbGetBuildingStatisticsBean.ToBean().
     */
    public static class ToBean {

        /**
         * buildingId, buildingName, id and userId identify the row; none of them is checked, and
         * each reads 0 or null until set.
         */
        private int buildingId;
        private String buildingName;
        /**
         * createdDate and updateDate are typed Object, so any value can be stored; callers must
         * test the runtime type before casting, and both read null until set.
         */
        private Object createdDate;
        private int forwardBuilding;
        private int forwardHandbook;
        private int id;
        private int phoneBuilding;
        private int phoneHandbook;
        private int phoneHouse;
        /**
         * The three Recommendbook counters have no field of the same name in StatisticsDateToBean,
         * so copying a row into that type field by field drops them.
         */
        private int phoneRecommendbook;
        /**
         * pvAll and uvAll are independent of the per-target counters: nothing here sums them, so
         * pvBuilding 3 and pvHouse 4 leave pvAll at whatever was set, 0 by default.
         */
        private int pvAll;
        private int pvBuilding;
        private int pvBuildingFv;
        private int pvBuildingVideoFv;
        private int pvHandbook;
        private int pvHouse;
        private int pvHouseFv;
        private int pvRecommendbook;
        /**
         * statDate, statWeekend and statWeekstat are raw strings with no parsing, so their format
         * and sort order depend on whoever sets them; weekOfYear is a separate int and nothing
         * keeps it consistent with these strings.
         */
        private String statDate;
        private String statWeekend;
        private String statWeekstat;
        /**
         * Any int can be stored; no range or allowed set of values is checked.
         */
        private int status;
        private Object updateDate;
        private int userId;
        private int uvAll;
        private int uvBuilding;
        private int uvBuildingFv;
        private int uvBuildingVideoFv;
        private int uvHandbook;
        private int uvHouse;
        private int uvHouseFv;
        private int uvRecommendbook;
        private int weekOfYear;

        /**
         * Accessors are not in field order; each one only reads or writes its own field, so their
         * order carries no meaning.
         */
        public int getUvHouse() {
            return uvHouse;
        }

        public void setUvHouse(int uvHouse) {
            this.uvHouse = uvHouse;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public int getWeekOfYear() {
            return weekOfYear;
        }

        public void setWeekOfYear(int weekOfYear) {
            this.weekOfYear = weekOfYear;
        }

        public int getUvBuilding() {
            return uvBuilding;
        }

        public void setUvBuilding(int uvBuilding) {
            this.uvBuilding = uvBuilding;
        }

        public int getPhoneBuilding() {
            return phoneBuilding;
        }

        public void setPhoneBuilding(int phoneBuilding) {
            this.phoneBuilding = phoneBuilding;
        }

        public int getUvBuildingFv() {
            return uvBuildingFv;
        }

        public void setUvBuildingFv(int uvBuildingFv) {
            this.uvBuildingFv = uvBuildingFv;
        }

        public int getUvHandbook() {
            return uvHandbook;
        }

        public void setUvHandbook(int uvHandbook) {
            this.uvHandbook = uvHandbook;
        }

        public int getPhoneHandbook() {
            return phoneHandbook;
        }

        public void setPhoneHandbook(int phoneHandbook) {
            this.phoneHandbook = phoneHandbook;
        }

        public int getUvHouseFv() {
            return uvHouseFv;
        }

        public void setUvHouseFv(int uvHouseFv) {
            this.uvHouseFv = uvHouseFv;
        }

        public int getPhoneHouse() {
            return phoneHouse;
        }

        public void setPhoneHouse(int phoneHouse) {
            this.phoneHouse = phoneHouse;
        }

        public int getUvRecommendbook() {
            return uvRecommendbook;
        }

        public void setUvRecommendbook(int uvRecommendbook) {
            this.uvRecommendbook = uvRecommendbook;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPvAll() {
            return pvAll;
        }

        public void setPvAll(int pvAll) {
            this.pvAll = pvAll;
        }

        public int getPvBuilding() {
            return pvBuilding;
        }

        public void setPvBuilding(int pvBuilding) {
            this.pvBuilding = pvBuilding;
        }

        public int getPvHandbook() {
            return pvHandbook;
        }

        public void setPvHandbook(int pvHandbook) {
            this.pvHandbook = pvHandbook;
        }

        public int getUvBuildingVideoFv() {
            return uvBuildingVideoFv;
        }

        public void setUvBuildingVideoFv(int uvBuildingVideoFv) {
            this.uvBuildingVideoFv = uvBuildingVideoFv;
        }

        public String getStatDate() {
            return statDate;
        }

        public void setStatDate(String statDate) {
            this.statDate = statDate;
        }

        public String getStatWeekend() {
            return statWeekend;
        }

        public void setStatWeekend(String statWeekend) {
            this.statWeekend = statWeekend;
        }

        public int getPhoneRecommendbook() {
            return phoneRecommendbook;
        }

        public void setPhoneRecommendbook(int phoneRecommendbook) {
            this.phoneRecommendbook = phoneRecommendbook;
        }

        public int getPvHouseFv() {
            return pvHouseFv;
        }

        public void setPvHouseFv(int pvHouseFv) {
            this.pvHouseFv = pvHouseFv;
        }

        public int getPvBuildingVideoFv() {
            return pvBuildingVideoFv;
        }

        public void setPvBuildingVideoFv(int pvBuildingVideoFv) {
            this.pvBuildingVideoFv = pvBuildingVideoFv;
        }

        public int getUvAll() {
            return uvAll;
        }

        public void setUvAll(int uvAll) {
            this.uvAll = uvAll;
        }

        public int getForwardHandbook() {
            return forwardHandbook;
        }

        public void setForwardHandbook(int forwardHandbook) {
            this.forwardHandbook = forwardHandbook;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public String getStatWeekstat() {
            return statWeekstat;
        }

        public void setStatWeekstat(String statWeekstat) {
            this.statWeekstat = statWeekstat;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public int getPvRecommendbook() {
            return pvRecommendbook;
        }

        public void setPvRecommendbook(int pvRecommendbook) {
            this.pvRecommendbook = pvRecommendbook;
        }

        public Object getCreatedDate() {
            return createdDate;
        }

        /**
         * Accepts any object, including null, and stores it as given.
         */
        public void setCreatedDate(Object createdDate) {
            this.createdDate = createdDate;
        }

        public int getForwardBuilding() {
            return forwardBuilding;
        }

        public void setForwardBuilding(int forwardBuilding) {
            this.forwardBuilding = forwardBuilding;
        }

        public int getPvHouse() {
            return pvHouse;
        }

        public void setPvHouse(int pvHouse) {
            this.pvHouse = pvHouse;
        }

        public int getPvBuildingFv() {
            return pvBuildingFv;
        }

        public void setPvBuildingFv(int pvBuildingFv) {
            this.pvBuildingFv = pvBuildingFv;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
