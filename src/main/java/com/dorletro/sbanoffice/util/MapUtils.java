/*
 * Builds a LocationClientOption and installs it on the caller's LocationClient through
 * setLocOption, with GPS switched on in addition to the settings the method comment lists.
 */
package com.dorletro.sbanoffice.util;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位参数
 */
public class MapUtils {

    /**
     * 高精度定位，百度经纬度坐标（bd09ll），带地址信息，每秒回调一次
     */
    public static void initLocation(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }
}
