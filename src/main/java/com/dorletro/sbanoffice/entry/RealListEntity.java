package com.dorletro.sbanoffice.entry;

/**
 * One point of a statistics line chart: the x label (month, day or hour) and the value.
 */
public class RealListEntity {
    private String month;
    private String amount;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
