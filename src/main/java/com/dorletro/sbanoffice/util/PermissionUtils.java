/*
 * Checks Android runtime permissions and asks for them when they are missing. Each is… method
 * checks one or two permissions. If any is not granted, it asks the system to show the request
 * dialog with one of the static permission arrays and returns false; otherwise it returns true.
 * Below API 23 every is… method returns true without checking, since permissions there are granted
 * at install. The user's answer comes later in the caller's onRequestPermissionsResult, matched by
 * the requestCode passed in, so false means "wait for the callback", not "denied".
 */
package com.dorletro.sbanoffice.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 权限类 - 需要申请权限
 */

public class PermissionUtils {
    //SD卡写权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    //SD卡写权限 和 相机权限
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    //地图权限
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    //读取手机状态权限
    private static String[] READ_PHONE_STATE = {
            Manifest.permission.READ_PHONE_STATE
    };

    //打电话权限
    private static String[] PHONE = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };

    //读取联系人权限
    private static String[] READ_CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };

    //是否需要向用户说明其中任一权限的用途
    public static boolean shouldShowPermissions(Activity activity, String... permissions) {
        // Stops at the first permission that needs a rationale; with no arguments the loop never
        // runs and the result is false.
        for (String permission : permissions) {
            // The system returns true here when the user has denied the permission before without
            // choosing not to be asked again.
            boolean has = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (has) {
                return true;
            }
        }
        return false;
    }


    /**
     * 验证存储权限
     */
    public static boolean isStoragePermission(Activity activity, int requestCode) {
        // Runtime permission checks only exist from API 23; on older systems the method reports
        // success at once.
        if (Build.VERSION.SDK_INT >= 23) {
            // ActivityCompat inherits checkSelfPermission from ContextCompat, so mixing the two
            // classes here gives the same result.
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // A request is made if either permission is missing, and it always asks for both
            // entries of PERMISSIONS_STORAGE together.
            if (permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                // 申请写sd卡的权限
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        requestCode);
                // The dialog is asynchronous, so false only means the request was started; the
                // caller must retry its action from the permission callback.
                return false;
            }
            return true;
        }
        return true;
    }


    /**
     * 验证拍照权限
     */
    public static boolean isCameraPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA);

            // Only WRITE_EXTERNAL_STORAGE and CAMERA are checked here, while the request sends all
            // three entries of PERMISSIONS_CAMERA_AND_STORAGE, READ_EXTERNAL_STORAGE included.
            if (permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                // 申请写sd卡和相机的权限
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_CAMERA_AND_STORAGE,
                        requestCode);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 验证地图权限
     */
    public static boolean isLocationPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            int permission2 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            // Coarse and fine location are requested as a pair whenever either one is not yet
            // granted.
            if (permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_LOCATION,
                        requestCode);
                return false;
            }
            return true;
        }
        return true;
    }


    /**
     * 验证地图权限fragment
     */
    public static boolean isLocationPermissionFragment(Context activity, Fragment fragment, int requestCode) {
        // The Context is used only for the check; the request goes through the Fragment so that
        // its own onRequestPermissionsResult receives the answer rather than the hosting
        // activity's.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            int permission2 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                fragment.requestPermissions(PERMISSIONS_LOCATION, requestCode);
                return false;
            }
            return true;
        }
        return true;
    }


    /**
     * 验证手机状态权限
     */
    public static boolean isReadPhoneStatePermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE);
            // A single permission is involved, so the request array READ_PHONE_STATE holds just
            // that one entry.
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                ActivityCompat.requestPermissions(
                        activity,
                        READ_PHONE_STATE,
                        requestCode);
                return false;
            }
            return true;
        }
        return true;
    }


    /**
     * 验证打电话权限 以及读电话权限
     */
    public static boolean isPhonePermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE);
            int permission2 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE);
            // Both CALL_PHONE and READ_PHONE_STATE must be granted; if either is missing, the
            // PHONE array asks for both.
            if (permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                ActivityCompat.requestPermissions(
                        activity,
                        PHONE,
                        requestCode);
                return false;
            }
            return true;
        }
        return true;
    }


    /**
     * 验证打电话权限 以及读电话权限
     */
    public static boolean isPhonePermissionFragment(Context activity, Fragment fragment, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission1 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE);
            int permission2 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE);
            // Same rule as isPhonePermission, but the request is routed through the fragment so
            // its callback receives the requestCode.
            if (permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                fragment.requestPermissions(PHONE, requestCode);
                return false;
            }
            return true;
        }
        return true;
    }


    /**
     * 验证读取联系人权限
     */
    public static boolean isReadContactsPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission1 = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_CONTACTS);
            // If contacts access is missing, the request is made and false is returned until the
            // callback reports the outcome.
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                // 进行权限请求
                ActivityCompat.requestPermissions(
                        activity,
                        READ_CONTACTS,
                        requestCode);
                return false;
            }
            return true;
        }
        return true;
    }

}
