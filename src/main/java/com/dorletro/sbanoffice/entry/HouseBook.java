package com.dorletro.sbanoffice.entry;

/**
 * A house book row; DATE rows only head the rows of one day (see MyHouseBookUtils).
 */
public class HouseBook {
    public enum ViewType {
        DATE, CONTENT
    }

    private ViewType type;
    private String date;

    public ViewType getType() {
        return type;
    }

    public void setType(ViewType type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
