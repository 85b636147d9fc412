// Stand-in for the Baidu location SDK's location fix. LocationClient never makes one here (there
// is no positioning), so these answer "no fix": 0 and null.
package com.baidu.location;

public class BDLocation {

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getCity() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
