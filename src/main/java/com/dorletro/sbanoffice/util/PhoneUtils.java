/*
 * Starts system phone and camera actions, and asks for the permissions these need. call only opens
 * the dialer, while callExtNumber places the call directly and turns an extension marker into dial
 * pauses. The camera path checks two permissions, then builds a Uri for a shared photo file on
 * external storage and hands it to the camera. The caller keeps the returned Uri to read the
 * picture when the result arrives under CODE_CAMERA_REQUEST.
 */
package com.dorletro.sbanoffice.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * 系统调用类
 */

public class PhoneUtils {

    private static File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    /**
     * 打电话
     *
     * @param context
     * @param phoneNum
     */
    public static void call(Context context, String phoneNum) {
        // ACTION_DIAL only fills the number into the dialer and needs no call permission;
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 分机
     * @param context
     * @param phoneNum
     */
    public static void callExtNumber(Context context, String phoneNum) {
        // Null or empty numbers are ignored and no intent is sent.
        if (TextUtils.isEmpty(phoneNum)){
            return;
        }
        // Each 转 becomes two commas, which dialers treat as pauses before the extension digits;
        // for example "12345转678" becomes "12345,,678".
        phoneNum= phoneNum.replace("转",",,");
        // ACTION_CALL dials at once, so CALL_PHONE must already be granted or startActivity throws
        // a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.fromParts("tel", phoneNum, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 请求权限
     */
    public static void autoObtainMapPermission(Activity mActivity) {
        LogUtils.d("定位权限");
        // All three permissions are requested together when any one of them is missing; the
        // outcome arrives under MAP_PERMISSIONS_REQUEST_CODE.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(mActivity, "没有权限,请手动开启定位权限");
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, RequestCodeUtils.MAP_PERMISSIONS_REQUEST_CODE);
        }
    }

    public static Uri autoObtainCameraPermission(Activity activity) {
        // Stays null whenever the camera is not launched, either because a permission is missing
        // or because there is no SD card.
        Uri imageUri = null;
        // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Utils.hasSdcard()) {
                imageUri =Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(activity,
                            "com.dorletro.sbanoffice.fileprovider",
                            fileUri);
                }
                PhotoUtils.takePicture(activity, imageUri, RequestCodeUtils.CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.show(activity, "设备没有SD卡！");
            }

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                ToastUtils.show(activity, "您已经拒绝过一次");
            }
            // The request goes out every time a permission is missing; the toast above only adds a
            // hint when the user has refused before.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, RequestCodeUtils.CAMERA_PERMISSIONS_REQUEST_CODE);
        }
        return imageUri;
    }


}
