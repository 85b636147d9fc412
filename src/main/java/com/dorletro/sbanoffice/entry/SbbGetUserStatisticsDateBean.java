/*
 * Extends the building statistics holder with an int type, master id and user id plus three lists:
 * hot houses, detail rows and sum rows. Inherited fields and these added ones are set
 * independently, and nothing here keeps them consistent with each other.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * The statistics of a user by date: the SbbGetBuildingStatisticsBean data plus the user's rows.
 */
public class SbbGetUserStatisticsDateBean extends SbbGetBuildingStatisticsBean {
    /**
     * All three ints default to 0 when unset, so 0 cannot tell an unset id apart from an id of 0.
     */
    private int type;
    private int masterId;
    private int userId;
    /**
     * Uses HotHouseListBean, a different element type from the HotBuildingListBean lists of
     * SbbGetCompanySumBean.
     */
    private List<HotHouseListBean> hotHouseList;
    /**
     * The same ListDetailBean element type that SbbGetUserStatisticsDateDetailBean returns alone.
     */
    private List<ListDetailBean> listDetail;
    /**
     * Holds plain ListSumBean rows, without the name that SumListBean adds.
     */
    private List<ListSumBean> listSum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<HotHouseListBean> getHotHouseList() {
        return hotHouseList;
    }

    public void setHotHouseList(List<HotHouseListBean> hotHouseList) {
        this.hotHouseList = hotHouseList;
    }

    public List<ListDetailBean> getListDetail() {
        return listDetail;
    }

    public void setListDetail(List<ListDetailBean> listDetail) {
        this.listDetail = listDetail;
    }

    public List<ListSumBean> getListSum() {
        return listSum;
    }

    public void setListSum(List<ListSumBean> listSum) {
        this.listSum = listSum;
    }
}
