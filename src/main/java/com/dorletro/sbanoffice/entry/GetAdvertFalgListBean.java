/*
 * Holds an int code and a list of entries that is null until setList is called.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class GetAdvertFalgListBean {
    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Reuses HomePageBean.BannerListBean as its item, so each entry has exactly the fields of a
     * home page banner.
     */
    public static class ListBean extends HomePageBean.BannerListBean {
    }
}
