package com.dorletro.sbanoffice.bean;

import com.dorletro.sbanoffice.entry.MyHouseList;

/**
 * Call-record and collected house rows: the MyHouseList fields plus the day the row belongs to,
 * which MineCallRecordsUtil groups the rows by.
 */
public class HouseList extends MyHouseList {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
