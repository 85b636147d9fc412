/*
 * Wraps a list of BuildingCollectionInfo entries with a String status code and a pageSize. The
 * getter hands back the same list reference the setter received, so outside changes show through,
 * and an unset list is null.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * 我收藏的楼盘
 */
public class MyBuildingCollection {
    /*
  * 状态码
  */
    private String code;
    /**
     * 收藏的楼盘列表
     */
    private List<BuildingCollectionInfo> buildingList;
    private int pageSize;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BuildingCollectionInfo> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<BuildingCollectionInfo> buildingList) {
        this.buildingList = buildingList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
