// Stand-in for the Baidu map SDK's point of interest, as a POI search reports it.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {

    public String name;
    public String address;
    public String city;
    public LatLng location;
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(location.latitude);
        dest.writeDouble(location.longitude);
        dest.writeInt(type);
    }
}
