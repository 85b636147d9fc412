/*
 * Holds an int code, two separate counts and two lists: listB of ListBBean entries and listU of
 * ListUBean entries.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class GetCompanyUserBean {
    private int code;
    /**
     * count and cnt are independent ints; nothing here ties either one to the size of listB or
     * listU.
     */
    private int count;
    private int cnt;
    private List<ListBBean> listB;
    private List<ListUBean> listU;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public List<ListBBean> getListB() {
        return listB;
    }

    public void setListB(List<ListBBean> listB) {
        this.listB = listB;
    }

    public List<ListUBean> getListU() {
        return listU;
    }

    public void setListU(List<ListUBean> listU) {
        this.listU = listU;
    }
}
