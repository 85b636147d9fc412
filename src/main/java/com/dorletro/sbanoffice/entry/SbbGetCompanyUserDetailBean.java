/*
 * Holds an integer code and a UserListBean list, the same element type as the user list of
 * SbbGetCompanySumBean.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class SbbGetCompanyUserDetailBean {
    private int code;
    private List<UserListBean> userList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }
}
