/*
 * Holds one company name; the field is null until setCompanyName is called.
 */
package com.dorletro.sbanoffice.entry;

public class CompanyList {
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
