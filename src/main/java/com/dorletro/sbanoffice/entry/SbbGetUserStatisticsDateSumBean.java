/*
 * Carries an int code and a list of ListSumBean entries with plain accessors; the list is stored
 * and returned by reference, never copied.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * desc   : 总体UV（独立访客）对象类
 */

public class SbbGetUserStatisticsDateSumBean {

    private int code;
    private List<ListSumBean> listSum;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListSumBean> getListSum() {
        return listSum;
    }

    public void setListSum(List<ListSumBean> listSum) {
        this.listSum = listSum;
    }

}
