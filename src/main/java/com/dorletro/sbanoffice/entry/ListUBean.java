/*
 * Holds one person's name and phone together with a type and broker company and branch ids, all
 * stored as strings through plain getters and setters. No field is checked or converted, so each
 * getter returns exactly what its setter last stored, or null if it was never set.
 */
package com.dorletro.sbanoffice.entry;

public class ListUBean {
    private String name;
    private String phone;
    private String bcbName;
    private String type;
    /**
     * Both broker ids are kept as text rather than numbers, so no parsing or range check happens
     * here, and a value such as "007" keeps its leading zeros.
     */
    private String brokerCompanyId;
    private String brokerCompanyBranchId;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
}
