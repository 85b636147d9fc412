/*
 * Gathers an integer code with five lists: branches, hot buildings, hot houses, summary rows and
 * users. Hot buildings and hot houses share one element type, and each detail holder, such as the
 * branch, hot list, sum or user detail, repeats just one of these lists with its own code. Any
 * list is null until set.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SbbGetCompanySumBean {
    private int code;
    private List<BranchListBean> branchList;
    /**
     * This and hotHouseList both hold HotBuildingListBean, so an element does not say which list
     * it came from; the field does.
     */
    private List<HotBuildingListBean> hotBuildingList;
    private List<HotBuildingListBean> hotHouseList;
    /**
     * Each SumListBean is a ListSumBean with an added name, so these rows carry labels that the
     * unnamed listSum rows of SbbGetUserStatisticsDateBean lack.
     */
    private List<SumListBean> sumList;
    private List<UserListBean> userList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BranchListBean> getBranchList() {
        return branchList;
    }

    public void setBranchList(List<BranchListBean> branchList) {
        this.branchList = branchList;
    }

    public List<HotBuildingListBean> getHotBuildingList() {
        return hotBuildingList;
    }

    public void setHotBuildingList(List<HotBuildingListBean> hotBuildingList) {
        this.hotBuildingList = hotBuildingList;
    }

    public List<HotBuildingListBean> getHotHouseList() {
        return hotHouseList;
    }

    public void setHotHouseList(List<HotBuildingListBean> hotHouseList) {
        this.hotHouseList = hotHouseList;
    }

    public List<SumListBean> getSumList() {
        return sumList;
    }

    public void setSumList(List<SumListBean> sumList) {
        this.sumList = sumList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }
}
