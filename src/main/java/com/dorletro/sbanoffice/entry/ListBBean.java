package com.dorletro.sbanoffice.entry;

/**
 * A branch row of the staff list, with its staff count.
 */
public class ListBBean extends BranchListBean {
    private String cnt;

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }
}
