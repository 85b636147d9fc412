/*
 * Stores and reads small settings in one SharedPreferences file, the one named by FILE_NAME. Each
 * instance opens that file in its constructor. The location methods use fixed keys for latitude,
 * longitude, city and address, while the generic save and get methods take any key. Writes commit
 * synchronously, and getters fall back to fixed defaults when a key is absent.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Function: sp保存
 */

public class SharedPreferencesUtils {

    /**
     * All instances open this one file, so keys from every caller share a single namespace.
     */
    public final static String FILE_NAME = "config";

    /**
     * These are key names used by the matching getters and setters, not stored values.
     */
    public static String Lng = "lng";
    public static String Lat = "lat";
    public static String City = "city";
    public static String address = "address";


    private SharedPreferences preferences;

    public SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
    }


    public void saveString(String key, String params) {
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes to disk before returning, which blocks the calling thread.
        editor.putString(key, params).commit();
    }

    /**
     * 保存当前位置
     *
     * @param loca
     */
    public void saveLoction(String loca) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null argument skips the put, so the commit writes nothing and any earlier value stays.
        if (loca != null) {
            editor.putString("currentLocation", loca);
        }
        editor.commit();

    }

    public String getLat() {
        // Returns an empty string, not null, when no latitude has been saved.
        return preferences.getString(Lat, "");
    }

    public void saveLat(String lat) {
        SharedPreferences.Editor editor = preferences.edit();
        if (lat != null) {
            editor.putString(Lat, lat);
        }
        editor.commit();
    }

    public String getLng() {
        return preferences.getString(Lng, "");
    }

    public void saveLng(String lng) {
        SharedPreferences.Editor editor = preferences.edit();
        if (lng != null) {
            editor.putString(Lng, lng);
        }
        editor.commit();
    }

    public void saveCity(String city) {
        SharedPreferences.Editor editor = preferences.edit();
        if (city != null) {
            editor.putString(City, city);
        }
        editor.commit();
    }
    public String getCity(){
        return preferences.getString(City, "");
    }

    public String saveAddress(String add) {
        SharedPreferences.Editor editor = preferences.edit();
        if (add != null) {
            editor.putString(address, add);
        }
        editor.commit();
        // Returns its argument unchanged, null included, so the call can be used inline.
        return add;
    }
    public String getAddress() {
        return preferences.getString(address, "");
    }

    public void saveInt(String key, int params) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, params).commit();
    }

    public void saveBoolean(String key,boolean b){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,b).commit();
    }
    public boolean getBooleanParam(String key){
        return preferences.getBoolean(key,false);
    }

    /**
     * Defaults to 0 when absent; reading a key that was saved with another type throws
     * ClassCastException.
     */
    public int getIntParam(String key) {
        return preferences.getInt(key, 0);
    }

    public String getStringParam(String key) {
        // Unlike getLat, getCity and getAddress, this defaults to null rather than an empty
        // string.
        return preferences.getString(key, null);
    }


}
