package com.dorletro.sbanoffice.entry;

/**
 * A named row of the company summary: the ListSumBean counts plus the row's name.
 */
public class SumListBean extends ListSumBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
