/*
 * Holds a string code and a list of ListBean records. Each record is tagged with a ViewType, TITLE
 * or CONTENT, and carries date, price, type, company name and the name and phone of an ad user. No
 * grouping is done here: whoever fills the list decides where the TITLE rows go and what they
 * contain.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class RedEnvelopeDetailListBean {
    /**
     * The code is a String here, not an int as in most other holders, so compare it with equals
     * rather than ==.
     */
    private String code;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A red envelope record; TITLE rows only head the records of one day.
     */
    public static class ListBean {
        /**
         * Two kinds of row share one class, so one list can hold both headings and records.
         */
        public enum ViewType {
            TITLE, CONTENT
        }

        /**
         * Null until set; code that switches on it must handle a row whose view type was never
         * assigned.
         */
        private ViewType viewType;
        private String date;
        /**
         * The price is kept as text, so no rounding or arithmetic happens in this class.
         */
        private String price;
        private String type;
        private String companyName;
        private String adUserName;
        private String adUserPhone;

        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAdUserName() {
            return adUserName;
        }

        public void setAdUserName(String adUserName) {
            this.adUserName = adUserName;
        }

        public String getAdUserPhone() {
            return adUserPhone;
        }

        public void setAdUserPhone(String adUserPhone) {
            this.adUserPhone = adUserPhone;
        }
    }
}
