/*
 * Holds the answer of a broker-company check: an int code, an int type, a date and count as text,
 * and an employee record nested as BrokerCompanyEmployeeTOBean. The outer type and the nested type
 * are separate fields, so the two can hold different values. All members are plain fields with
 * getters and setters and no validation.
 */
package com.dorletro.sbanoffice.entry;

public class BrokerCompanyCheckBean {
    private int code;
    private int type;
    private String date;
    /**
     * cnt is a String here, while ClientClueBean and GetCompanyUserBean keep cnt as an int, so any
     * numeric use needs parsing.
     */
    private String cnt;
    /**
     * Null until set; callers reading the company or branch ids must check it first.
     */
    private BrokerCompanyEmployeeTOBean brokerCompanyEmployeeTO;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public BrokerCompanyEmployeeTOBean getBrokerCompanyEmployeeTO() {
        return brokerCompanyEmployeeTO;
    }

    public void setBrokerCompanyEmployeeTO(BrokerCompanyEmployeeTOBean brokerCompanyEmployeeTO) {
        this.brokerCompanyEmployeeTO = brokerCompanyEmployeeTO;
    }

    public static class BrokerCompanyEmployeeTOBean {
        /**
         * Company and branch ids are Strings here, whereas BranchListBean keeps its id as an int,
         * so matching the two needs a conversion.
         */
        private String brokerCompanyId;
        private String brokerCompanyBranchId;
        private String bcbName;
        private String customerName;
        private String customerPhone;
        private int type;

        public String getBrokerCompanyId() {
            return brokerCompanyId;
        }

        public void setBrokerCompanyId(String brokerCompanyId) {
            this.brokerCompanyId = brokerCompanyId;
        }

        public String getBrokerCompanyBranchId() {
            return brokerCompanyBranchId;
        }

        public void setBrokerCompanyBranchId(String brokerCompanyBranchId) {
            this.brokerCompanyBranchId = brokerCompanyBranchId;
        }

        public String getBcbName() {
            return bcbName;
        }

        public void setBcbName(String bcbName) {
            this.bcbName = bcbName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
