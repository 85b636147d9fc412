/*
 * Holds one row of per-building statistics as a mutable JavaBean with 33 private fields, each read
 * and written through a matching getX/setX pair that has no other logic. Most fields are int
 * counters. Several are text kept exactly as given, and the two date-like fields are typed Object.
 * Nothing is computed or checked here, so any totals or consistency between counters must come
 * from whoever fills the bean. A new instance starts with every int at 0 and every reference at
 * null.
 */
package com.dorletro.sbanoffice.entry;

public class BuildingStatisticsListBean {

    private int uvHouse;
    /**
     * Typed Object, so the setter accepts any value and the getter hands back that same reference.
     * Callers must cast it, and a wrong cast fails only at runtime with ClassCastException.
     */
    private Object updateDate;
    /**
     * Stored independently of statDate, and nothing here derives one from the other, so both must
     * be set for them to agree.
     */
    private int weekOfYear;
    private int uvBuilding;
    private int phoneBuilding;
    private int uvBuildingFv;
    private int uvHandbook;
    private int phoneHandbook;
    private int uvHouseFv;
    private int phoneHouse;
    private int uvRecommendbook;
    /**
     * id, userId and buildingId are three independent ints that the bean does not link. An unset
     * one reads as 0, which callers cannot tell apart from a real 0.
     */
    private int id;
    /**
     * pvAll and uvAll are separate fields, not sums. Setting pvBuilding or pvHouse leaves pvAll
     * unchanged, so a caller that changes a part must also update the total if the two should
     * agree.
     */
    private int pvAll;
    private int pvBuilding;
    private int pvHandbook;
    private int uvBuildingVideoFv;
    /**
     * statDate, statWeekend and statWeekstat are plain strings with no parsing or format check. An
     * empty or malformed value is stored as is, and any date arithmetic must happen elsewhere.
     */
    private String statDate;
    private String statWeekend;
    private int phoneRecommendbook;
    private int pvHouseFv;
    private int pvBuildingVideoFv;
    private int uvAll;
    private int forwardHandbook;
    private int userId;
    private int buildingId;
    private String statWeekstat;
    private String buildingName;
    private int pvRecommendbook;
    private Object createdDate;
    private int forwardBuilding;
    private int pvHouse;
    private int pvBuildingFv;
    /**
     * status is a bare int with no defined set of values in this class, so any number, including a
     * negative one, is accepted.
     */
    private int status;

    public int getUvHouse() {
        return uvHouse;
    }

    /**
     * Setters overwrite without validation. A negative count or one near Integer.MAX_VALUE is kept
     * as given, and adding to a counter elsewhere can wrap past that limit into negatives.
     */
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

    /**
     * Uses the same Object typing as updateDate, and the two date fields are not compared or
     * ordered here.
     */
    public Object getCreatedDate() {
        return createdDate;
    }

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
