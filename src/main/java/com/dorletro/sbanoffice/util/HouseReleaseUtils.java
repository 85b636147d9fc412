/*
 * Maps a decoration label to its code: 精装 to "1", 简装 to "2", 毛坯 to "3", and any other label to an
 * empty string, logging the result.
 */
package com.dorletro.sbanoffice.util;

public class HouseReleaseUtils {
    public static String getDecorationType(String value) {
        String string = "";
        switch (value) {
            case "精装":
                string = "1";
                break;
            case "简装":
                string = "2";
                break;
            case "毛坯":
                string = "3";
                break;
            default:
                break;
        }
        LogUtils.d("标识:" + string);
        return string;
    }
}
