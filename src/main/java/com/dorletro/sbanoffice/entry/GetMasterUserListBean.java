/*
 * Holds a result code, a ToBean with a whiteListCnt count, and two lists of master user rows. Both
 * lists share one row shape, since MasterListType2Bean extends MasterListType1Bean without adding
 * members. Accessors only read or replace fields, and nothing here checks that either list is
 * non-null or that the count matches any list size.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class GetMasterUserListBean {
    private int code;
    private ToBean to;
    /**
     * The two lists are separate fields with separate element types. A List of MasterListType1Bean
     * cannot be passed to setMasterListType2, even though the rows hold the same fields.
     */
    private List<MasterListType1Bean> masterListType1;
    private List<MasterListType2Bean> masterListType2;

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

    public List<MasterListType1Bean> getMasterListType1() {
        return masterListType1;
    }

    public void setMasterListType1(List<MasterListType1Bean> masterListType1) {
        this.masterListType1 = masterListType1;
    }

    public List<MasterListType2Bean> getMasterListType2() {
        return masterListType2;
    }

    public void setMasterListType2(List<MasterListType2Bean> masterListType2) {
        this.masterListType2 = masterListType2;
    }

    public static class ToBean {
        private int whiteListCnt;

        public int getWhiteListCnt() {
            return whiteListCnt;
        }

        public void setWhiteListCnt(int whiteListCnt) {
            this.whiteListCnt = whiteListCnt;
        }
    }

    public static class MasterListType1Bean {
        /**
         * An int id kept next to type; both read 0 when unset.
         */
        private int muId;
        private int type;
        private String userName;
        private String userPhone;

        public int getMuId() {
            return muId;
        }

        public void setMuId(int muId) {
            this.muId = muId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }

    public static class MasterListType2Bean extends MasterListType1Bean {
    }
}
