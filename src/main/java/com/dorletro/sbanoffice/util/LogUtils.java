/*
 * Wraps android.util.Log so that each call logs only when BuildConfig.DEBUG is true. Forms without
 * a tag argument use the shared sbanoffice tag, and messages of any type become text through
 * String.valueOf.
 */
package com.dorletro.sbanoffice.util;

import android.util.Log;

import com.dorletro.sbanoffice.BuildConfig;

/**
 * 日志，只在 debug 包输出
 */
public class LogUtils {

    private static final String TAG = "sbanoffice";

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into the text null rather than throwing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg, Throwable tr) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, msg, tr);
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg, tr);
        }
    }
}
