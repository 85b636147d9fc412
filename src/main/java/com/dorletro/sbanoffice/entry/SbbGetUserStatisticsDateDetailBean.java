/*
 * Holds an integer code and the ListDetailBean list that SbbGetUserStatisticsDateBean also carries
 * as listDetail.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SbbGetUserStatisticsDateDetailBean {
    private int code;
    private List<ListDetailBean> listDetail;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListDetailBean> getListDetail() {
        return listDetail;
    }

    public void setListDetail(List<ListDetailBean> listDetail) {
        this.listDetail = listDetail;
    }
}
