/*
 * Helps start driving directions in a map app. Two checks ask the package manager whether the
 * Baidu or Amap app is installed, and three getters build a Baidu intent Uri, an Amap scheme Uri
 * or a Baidu web Uri. Coordinates are concatenated as given, while names, region, source and app
 * name go through Uri.encode.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起本机地图 App 做路线规划：判断是否安装，拼接百度、高德和百度网页地图的 URI
 */
public class OpenLocalMapUtils {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, BAIDU_PACKAGE);
    }

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, GAODE_PACKAGE);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is reported as
     * false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图驾车路线，坐标为百度坐标；用 Intent.parseUri(uri, 0) 打开
     */
    public static String getBaiduMapUri(String originLat, String originLon, String originName,
                                        String desLat, String desLon, String destination,
                                        String region, String src) {
        // The fragment names the bdapp scheme and the Baidu package, so Intent.parseUri yields an
        // Intent aimed at that app; each end point takes the form latlng:lat,lon|name:encodedName.
        return "intent://map/direction?origin=latlng:" + originLat + "," + originLon
                + "|name:" + Uri.encode(originName)
                + "&destination=latlng:" + desLat + "," + desLon + "|name:" + Uri.encode(destination)
                + "&mode=driving&region=" + Uri.encode(region) + "&src=" + Uri.encode(src)
                + "#Intent;scheme=bdapp;package=" + BAIDU_PACKAGE + ";end";
    }

    /**
     * 高德地图驾车路线，坐标须先转成高德坐标
     */
    public static String getGdMapUri(String appName, String slat, String slon, String sname,
                                     String dlat, String dlon, String dname) {
        // Each point is passed as separate lat and lon parameters plus an encoded name; dev and t
        // are fixed at 0.
        return "androidamap://route?sourceApplication=" + Uri.encode(appName)
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname)
                + "&dev=0&t=0";
    }

    /**
     * 未安装地图 App 时用浏览器打开百度网页版路线
     */
    public static String getWebBaiduMapUri(String originLat, String originLon, String originName,
                                           String desLat, String desLon, String destination,
                                           String region, String src) {
        // Uses the same origin, destination and mode parameters as the app Uri, plus output=html,
        // so a browser gets a web page.
        return "https://api.map.baidu.com/direction?origin=latlng:" + originLat + "," + originLon
                + "|name:" + Uri.encode(originName)
                + "&destination=latlng:" + desLat + "," + desLon + "|name:" + Uri.encode(destination)
                + "&mode=driving&region=" + Uri.encode(region) + "&output=html&src=" + Uri.encode(src);
    }
}
