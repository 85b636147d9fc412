// Stand-in for the Baidu location SDK's location fix: the position and its coordinate type, as
// LocationClient reports it. There is no reverse geocoding here, so city and address are null.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String coorType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCity() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
