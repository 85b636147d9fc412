/*
 * Holds a result code, a ToBean carrying one bcbName string, and a list of ListBean rows. Each
 * accessor pair only reads or replaces its field, so nothing is validated or copied.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class GetCompanyUserBranchBean {
    private int code;
    private ToBean to;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ToBean {
        private String bcbName;

        public String getBcbName() {
            return bcbName;
        }

        public void setBcbName(String bcbName) {
            this.bcbName = bcbName;
        }
    }

    /**
     * Declares no members of its own, so each row carries exactly what ListUBean defines.
     */
    public static class ListBean extends ListUBean {
    }
}
