/*
 * Holds an integer code and a list of BranchListBean entries, the same element type as the branch
 * list in SbbGetCompanySumBean.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SbbGetCompanyBranchDetailBean {
    private int code;
    private List<BranchListBean> branchList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BranchListBean> getBranchList() {
        return branchList;
    }

    public void setBranchList(List<BranchListBean> branchList) {
        this.branchList = branchList;
    }
}
