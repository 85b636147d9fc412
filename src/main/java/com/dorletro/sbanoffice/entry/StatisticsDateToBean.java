/*
 * Holds seventeen int counters for a building overview, named by pv, uv, phone and forward
 * prefixes over handbook, building and house targets and their Fv and VideoFv variants, each with
 * its own getter and setter. The class only stores values: it computes no totals and checks no
 * ranges, so every counter reads 0 until set and keeps a negative value if given one.
 */
package com.dorletro.sbanoffice.entry;

/**
 * desc   : 楼盘-概况统计数据
 */

public class StatisticsDateToBean {

    private int uvHandbook;
    private int uvBuilding;
    private int uvBuildingFv;
    private int uvBuildingVideoFv;
    private int phoneHandbook;
    private int phoneBuilding;
    private int forwardHandbook;
    private int forwardBuilding;
    /**
     * pv and uv counters for the same target are independent fields, so nothing enforces any
     * relation between, for example, uvBuilding and pvBuilding.
     */
    private int pvBuilding;
    private int pvBuildingFv;
    private int pvBuildingVideoFv;
    private int pvHandbook;

    /**
     * The house counters, including pvHouseFv and uvHouseFv below, follow the same pattern as the
     * building ones; SbbGetBuildingStatisticsBean.ToBean has fields of the same names, so values
     * can be copied one by one between the two.
     */
    private int pvHouse;
    private int phoneHouse;
    private int uvHouse;

    private int pvHouseFv;
    private int uvHouseFv;


    /**
     * Getter and setter pairs are not grouped in field order; each touches only its own field.
     */
    public int getUvBuilding() {
        return uvBuilding;
    }

    public int getPvHouse() {
        return pvHouse;
    }

    public void setPvHouse(int pvHouse) {
        this.pvHouse = pvHouse;
    }

    public void setUvBuilding(int uvBuilding) {
        this.uvBuilding = uvBuilding;
    }

    public int getUvHandbook() {
        return uvHandbook;
    }

    public void setUvHandbook(int uvHandbook) {
        this.uvHandbook = uvHandbook;
    }

    public int getUvBuildingFv() {
        return uvBuildingFv;
    }

    public void setUvBuildingFv(int uvBuildingFv) {
        this.uvBuildingFv = uvBuildingFv;
    }

    public int getUvHouseFv() {
        return uvHouseFv;
    }

    public void setUvHouseFv(int uvHouseFv) {
        this.uvHouseFv = uvHouseFv;
    }

    public int getUvHouse() {
        return uvHouse;
    }

    public void setUvHouse(int uvHouse) {
        this.uvHouse = uvHouse;
    }

    public int getUvBuildingVideoFv() {
        return uvBuildingVideoFv;
    }

    public void setUvBuildingVideoFv(int uvBuildingVideoFv) {
        this.uvBuildingVideoFv = uvBuildingVideoFv;
    }

    public int getForwardBuilding() {
        return forwardBuilding;
    }

    public void setForwardBuilding(int forwardBuilding) {
        this.forwardBuilding = forwardBuilding;
    }

    public int getForwardHandbook() {
        return forwardHandbook;
    }

    public void setForwardHandbook(int forwardHandbook) {
        this.forwardHandbook = forwardHandbook;
    }

    public int getPhoneBuilding() {
        return phoneBuilding;
    }

    public void setPhoneBuilding(int phoneBuilding) {
        this.phoneBuilding = phoneBuilding;
    }

    public int getPhoneHandbook() {
        return phoneHandbook;
    }

    public void setPhoneHandbook(int phoneHandbook) {
        this.phoneHandbook = phoneHandbook;
    }

    public int getPhoneHouse() {
        return phoneHouse;
    }

    public void setPhoneHouse(int phoneHouse) {
        this.phoneHouse = phoneHouse;
    }

    /**
     * Each counter holds at most 2147483647; a caller adding several, such as pvBuilding +
     * pvHouse, should widen to long first to avoid wrap-around.
     */
    public int getPvBuilding() {
        return pvBuilding;
    }

    public void setPvBuilding(int pvBuilding) {
        this.pvBuilding = pvBuilding;
    }

    public int getPvBuildingFv() {
        return pvBuildingFv;
    }

    public void setPvBuildingFv(int pvBuildingFv) {
        this.pvBuildingFv = pvBuildingFv;
    }

    public int getPvBuildingVideoFv() {
        return pvBuildingVideoFv;
    }

    public void setPvBuildingVideoFv(int pvBuildingVideoFv) {
        this.pvBuildingVideoFv = pvBuildingVideoFv;
    }

    public int getPvHandbook() {
        return pvHandbook;
    }

    public void setPvHandbook(int pvHandbook) {
        this.pvHandbook = pvHandbook;
    }

    public int getPvHouseFv() {
        return pvHouseFv;
    }

    public void setPvHouseFv(int pvHouseFv) {
        this.pvHouseFv = pvHouseFv;
    }
}
