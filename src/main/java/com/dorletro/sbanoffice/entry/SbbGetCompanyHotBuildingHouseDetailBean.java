/*
 * Holds an integer code and a list of HotBuildingListBean entries, the element type
 * SbbGetCompanySumBean uses for both its hot lists.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SbbGetCompanyHotBuildingHouseDetailBean {
    private int code;
    private List<HotBuildingListBean> hotList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HotBuildingListBean> getHotList() {
        return hotList;
    }

    public void setHotList(List<HotBuildingListBean> hotList) {
        this.hotList = hotList;
    }
}
