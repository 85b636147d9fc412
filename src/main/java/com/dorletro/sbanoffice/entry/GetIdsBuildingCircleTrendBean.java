/*
 * Adds an int code beside the rate, listDistribute and listTrend inherited from
 * IndexBuildingDataBean.
 */
package com.dorletro.sbanoffice.entry;

/**
 * IndexBuildingDataBean with the answer code.
 */
public class GetIdsBuildingCircleTrendBean extends IndexBuildingDataBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
