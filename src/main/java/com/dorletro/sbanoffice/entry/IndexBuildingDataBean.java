/*
 * Holds a rate string, a list of distribution slices and a list of trend points.
 * GetIdsBuildingCircleTrendBean extends it to add a code.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class IndexBuildingDataBean {
    private String rate;
    /**
     * Both lists stay null until set and are stored as given, so callers must check for null
     * before iterating.
     */
    private List<ListDistributeBuildingBean> listDistribute;
    private List<ListTrendBuildingBean> listTrend;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<ListDistributeBuildingBean> getListDistribute() {
        return listDistribute;
    }

    public void setListDistribute(List<ListDistributeBuildingBean> listDistribute) {
        this.listDistribute = listDistribute;
    }

    public List<ListTrendBuildingBean> getListTrend() {
        return listTrend;
    }

    public void setListTrend(List<ListTrendBuildingBean> listTrend) {
        this.listTrend = listTrend;
    }
}
