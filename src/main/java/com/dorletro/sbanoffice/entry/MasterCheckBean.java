/*
 * Holds an integer code, a message and a list of ListBean rows. Each row carries its own name,
 * date, count text and int type, plus two nested holders: KaTOBean for a name and phone, and
 * MasterTOBean for an id and a building name. Nothing is computed, so a reader walks from the
 * outer list into each row and then into its nested holders.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class MasterCheckBean {
    private int code;
    private String msg;
    /**
     * The list stays null until setList is called, so callers must check for null before
     * iterating; an empty list and a missing list are different states here.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested so rows can be built without an outer MasterCheckBean instance.
     */
    public static class ListBean {
        private String name;
        private String date;
        /**
         * The count is stored as text, so comparing or summing it needs parsing by the caller.
         */
        private String cnt;
        /**
         * Type is an int defaulting to 0 when never set; this class gives no meaning to any of its
         * values.
         */
        private int type;
        /**
         * Either nested holder may be null for a row, because nothing here creates them; read
         * getKaTO and getMasterTO with a null check.
         */
        private KaTOBean kaTO;
        private MasterTOBean masterTO;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public KaTOBean getKaTO() {
            return kaTO;
        }

        public void setKaTO(KaTOBean kaTO) {
            this.kaTO = kaTO;
        }

        public MasterTOBean getMasterTO() {
            return masterTO;
        }

        public void setMasterTO(MasterTOBean masterTO) {
            this.masterTO = masterTO;
        }

        /**
         * A name and phone pair nested inside a row.
         */
        public static class KaTOBean {
            private String name;
            private String phone;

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
        }

        /**
         * Pairs an int id, which defaults to 0, with a building name string.
         */
        public static class MasterTOBean {
            private int id;
            private String buildingName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }
        }
    }
}
