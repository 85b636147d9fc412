/*
 * Holds two text values, rate and standardCategory, through plain accessors; both stay null until
 * set, and nothing parses the rate.
 */
package com.dorletro.sbanoffice.entry;

public class BuildingCompanyInfo12 {
    private String rate;
    private String standardCategory;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStandardCategory() {
        return standardCategory;
    }

    public void setStandardCategory(String standardCategory) {
        this.standardCategory = standardCategory;
    }
}
