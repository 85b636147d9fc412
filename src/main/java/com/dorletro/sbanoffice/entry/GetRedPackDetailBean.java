/*
 * Holds a code, a list of List1Bean rows and an RtoBean. The RtoBean inherits every member of
 * GetRedPackBean.RtoBean without adding any, so the same price and cnt1 fields appear here.
 * Accessors only read or replace fields.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class GetRedPackDetailBean {
    /**
     * A String here, unlike the int code of GetRedPackBean. An unset code is null rather than 0,
     * and comparisons must use string equality.
     */
    private String code;
    private List<List1Bean> list;
    private RtoBean rto;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<List1Bean> getList() {
        return list;
    }

    public void setList(List<List1Bean> list) {
        this.list = list;
    }

    public RtoBean getRto() {
        return rto;
    }

    public void setRto(RtoBean rto) {
        this.rto = rto;
    }

    public static class List1Bean {
        /**
         * A string in these rows, while MasterListType1Bean keeps its type as an int.
         */
        private String type;
        private String typeName;
        private String costPrice;
        private int cnt1;
        private int cnt2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public int getCnt1() {
            return cnt1;
        }

        public void setCnt1(int cnt1) {
            this.cnt1 = cnt1;
        }

        public int getCnt2() {
            return cnt2;
        }

        public void setCnt2(int cnt2) {
            this.cnt2 = cnt2;
        }
    }

    public static class RtoBean extends GetRedPackBean.RtoBean {
    }
}
