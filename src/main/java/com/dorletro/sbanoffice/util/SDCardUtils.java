/*
 * Reports on the primary external storage: its path, mount state, root directory, total bytes and
 * free bytes. The root and size lookups first require the state to be MEDIA_MOUNTED. When it is
 * not, they return null or -1 instead of throwing.
 */
package com.dorletro.sbanoffice.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Function: SD卡工具类
 */

public class SDCardUtils {

    //获取SD卡路径
    public static String getPath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    //获取SD卡状态
    public static String getState() {
        return Environment.getExternalStorageState();
    }

    //获取SD卡是否存在
    public static boolean isAvailable() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only or removed storage gives false.
        return getState().equals(Environment.MEDIA_MOUNTED);
    }

    //获取SD卡的根目录
    public static File getRootDirectory() {
        return isAvailable() ? Environment.getExternalStorageDirectory() : null;
    }

    //获取SD卡的根目录路径
    public static String getRootPath() {
        File mFile = getRootDirectory();
        // Null when the storage is not mounted.
        return mFile != null ? mFile.getPath() : null;
    }

    //获取sd卡的完整空间大小，返回字节数
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getTotalSize() {
        if (isAvailable()) {
            StatFs stat = new StatFs(getRootDirectory().getPath());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Casting the block count to long before multiplying keeps the product from
                // overflowing int; for example, 4,000,000 blocks of 4096 bytes is about 16 GB, far
                // above the int limit of about 2.1 GB.
                return (long) stat.getBlockCount() * stat.getBlockSize();
            } else {
                return (long) stat.getBlockCount() * stat.getBlockSize();
            }
        }

        // -1 signals that the storage is not mounted.
        return -1;
    }


    //获取sd卡可用空间，返回字节数
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getAvailableSize() {
        if (isAvailable()) {
            StatFs stat = new StatFs(getRootDirectory().getPath());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Available blocks are those usable by apps, which can be fewer than the free
                // blocks; the long cast again prevents int overflow.
                return (long) stat.getAvailableBlocks() * stat.getBlockSize();
            } else {

                return (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        }

        return -1;
    }

}
