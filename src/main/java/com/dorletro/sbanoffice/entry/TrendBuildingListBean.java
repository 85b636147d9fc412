/*
 * Pairs a pvAll count with a statDate string for one trend point; the date stays unparsed text.
 */
package com.dorletro.sbanoffice.entry;

/**
 * desc   : 楼盘访问量对象类
 */

public class TrendBuildingListBean {

    private int pvAll;
    private String statDate;

    public int getPvAll() {
        return pvAll;
    }

    public void setPvAll(int pvAll) {
        this.pvAll = pvAll;
    }

    public String getStatDate() {
        return statDate;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }
}
