package com.dorletro.sbanoffice.entry;

/**
 * A channel row of the statistics: the UserListBean counts plus the master user's type.
 */
public class ListDetailBean extends UserListBean {
    private String muType;

    public String getMuType() {
        return muType;
    }

    public void setMuType(String muType) {
        this.muType = muType;
    }
}
