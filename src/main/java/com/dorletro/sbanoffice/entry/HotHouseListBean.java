/*
 * Holds one house's area, dayPrice and stayTime as strings and a pv count as an int. Accessors
 * only read or replace fields.
 */
package com.dorletro.sbanoffice.entry;

public class HotHouseListBean {
    private String area;
    private String dayPrice;
    private String stayTime;
    /**
     * Reads 0 when unset, which looks the same as a real zero count.
     */
    private int pv;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getStayTime() {
        return stayTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }
}
