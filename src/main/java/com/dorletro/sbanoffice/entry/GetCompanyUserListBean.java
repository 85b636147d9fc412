/*
 * Holds a result code and a list of user rows, each with a name, phone, bcbName and an int type.
 * The accessors only read or replace fields.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class GetCompanyUserListBean {
    /**
     * Stays 0 until setCode is called, since int fields default to zero.
     */
    private int code;
    /**
     * Null until setList is called. setList stores the given list reference itself, so later
     * changes to that list show through getList.
     */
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

    public static class ListBean {
        private String name;
        private String phone;
        private String bcbName;
        /**
         * An int with no range checked here, which reads 0 when unset.
         */
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBcbName() {
            return bcbName;
        }

        public void setBcbName(String bcbName) {
            this.bcbName = bcbName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
