/*
 * Carries an int code and a list of HotHouseListBean items; the getter returns the stored list
 * itself, which is null until setHotHouseList is called.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * desc   : 首页--楼盘--热门买卖
 */

public class SbbGetHotHouseDateBean {

    private int code;
    private List<HotHouseListBean> hotHouseList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HotHouseListBean> getHotHouseList() {
        return hotHouseList;
    }

    public void setHotHouseList(List<HotHouseListBean> hotHouseList) {
        this.hotHouseList = hotHouseList;
    }
}
