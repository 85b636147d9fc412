/*
 * Holds the text and image fields of one handbook page: company logo and name, an image url, a
 * consumer name, a description and a year. Each getter returns its field and each setter replaces
 * it, with no checks.
 */
package com.dorletro.sbanoffice.entry;

public class HandBook {
    private String companyLogo;
    private String companyName;
    private String imageUrl;
    private String consumerName;
    private String descript;
    /**
     * The year is kept as a string, so an unset year is null and any numeric use needs parsing.
     */
    private String year;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
