/*
 * Holds one trend point as a months string and a price string. Accessors only read or replace the
 * two fields.
 */
package com.dorletro.sbanoffice.entry;

public class ListTrendBuildingBean {
    private String months;
    private String price;

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
