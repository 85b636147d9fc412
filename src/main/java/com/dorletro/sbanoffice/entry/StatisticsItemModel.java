/*
 * Describes one item of a statistics chart: a pair of icon ids, a numeric id, a display name, a
 * count kept as text and a selection flag. It is Serializable and offers an empty constructor plus
 * one that sets all six fields; the setters let the flag be toggled afterwards.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

/**
 * desc   : 楼盘-概况-数据图数据模型
 */

public class StatisticsItemModel implements Serializable {

    /**
     * 图标 未选中
     */
    private int drawableId;
    /**
     * 图标 选中
     */
    private int drawableIdSelected;
    /**
     * ID
     */
    private int statisticsId;
    /**
     * 名称
     */
    private String statisticsName;
    /**
     * 个数
     */
    private String statisticsNumber;
    /**
     * 是否选中
     */
    private boolean select;

    /**
     * Leaves both ids and statisticsId at 0, the strings at null and select false, so every value
     * must be set before it is read.
     */
    public StatisticsItemModel() {
    }


    /**
     * Two ints and then two strings sit side by side, so swapping drawableId with
     * drawableIdSelected, or statisticsName with statisticsNumber, still compiles; pass them in
     * the declared order.
     */
    public StatisticsItemModel(int drawableId, int drawableIdSelected, int statisticsId, String statisticsName, String statisticsNumber, boolean select) {
        this.drawableId = drawableId;
        this.drawableIdSelected = drawableIdSelected;
        this.statisticsId = statisticsId;
        this.statisticsName = statisticsName;
        this.statisticsNumber = statisticsNumber;
        this.select = select;
    }

    public int getDrawableIdSelected() {
        return drawableIdSelected;
    }

    public void setDrawableIdSelected(int drawableIdSelected) {
        this.drawableIdSelected = drawableIdSelected;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getStatisticsId() {
        return statisticsId;
    }

    public void setStatisticsId(int statisticsId) {
        this.statisticsId = statisticsId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public void setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
    }

    /**
     * Returns the count as text exactly as set; no number formatting happens here.
     */
    public String getStatisticsNumber() {
        return statisticsNumber;
    }

    public void setStatisticsNumber(String statisticsNumber) {
        this.statisticsNumber = statisticsNumber;
    }


}
