/*
 * Holds a string code and five lists: district, subway, area, price and sort entries. Each list is
 * null until set, and the class imposes no order or relation between them.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SearchConditions {
    /**
     * The code is a String here, so compare it with equals rather than as a number.
     */
    private String code;
    private List<DistrictList> districtList;
    private List<SubwayList> subwayList;
    private List<AreaList> areaList;
    /**
     * Elements are the PriceList entries, each with ints, a name and a max id.
     */
    private List<PriceList> priceList;
    private List<SortList> sortList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DistrictList> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictList> districtList) {
        this.districtList = districtList;
    }

    public List<SubwayList> getSubwayList() {
        return subwayList;
    }

    public void setSubwayList(List<SubwayList> subwayList) {
        this.subwayList = subwayList;
    }

    public List<AreaList> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaList> areaList) {
        this.areaList = areaList;
    }

    public List<PriceList> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceList> priceList) {
        this.priceList = priceList;
    }

    public List<SortList> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortList> sortList) {
        this.sortList = sortList;
    }
}
