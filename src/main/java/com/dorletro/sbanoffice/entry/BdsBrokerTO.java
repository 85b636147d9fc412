/*
 * Carries a broker's profile as plain strings: name, company, invite code, ID number and two image
 * references, with a getter and setter for each. Nothing checks or converts the values, so any
 * field that is never set reads back as null.
 */
package com.dorletro.sbanoffice.entry;

public class BdsBrokerTO {
    private String name;
    private String realCompany;
    private String inviteCode;
    /**
     * The ID number is kept as a String, so leading zeros or a trailing letter pass through
     * unchanged.
     */
    private String idCard;
    private String idCardImg;
    private String businessCardImg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealCompany() {
        return realCompany;
    }

    public void setRealCompany(String realCompany) {
        this.realCompany = realCompany;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getBusinessCardImg() {
        return businessCardImg;
    }

    public void setBusinessCardImg(String businessCardImg) {
        this.businessCardImg = businessCardImg;
    }
}
