/*
 * Holds an integer code and the same SumListBean list that SbbGetCompanySumBean carries as
 * sumList.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SbbGetCompanySumDetailBean {
    private int code;
    private List<SumListBean> sumList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SumListBean> getSumList() {
        return sumList;
    }

    public void setSumList(List<SumListBean> sumList) {
        this.sumList = sumList;
    }
}
