package com.dorletro.sbanoffice.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dorletro.sbanoffice.interfaces.PermissionInterface;

/**
 * 动态权限帮助类(隐藏代码实现细节)
 *
 */
public class PermissionHelper {

    //公共接口实现回调类活动（必须实现PermissionInterface接口）
    private Activity mActivity;

    //请求权限的回调接口
    private PermissionInterface mPermissionInterface;

    //请求权限回调值
    private int callBackCode;

    //请求权限
    private String permission;

    /**
     * Instantiates a new Permission helper.
     *
     * @param activity             The support activity
     * @param permissionInterface the permission interface
     */
    public PermissionHelper(@NonNull Activity activity, @NonNull PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 判断是否授权
     *
     * @param context    Context 上下文
     * @param permission String 请求权限
     * @return true  有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        //大于等于23才能动态获取权限
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        // Below API 23 permissions are granted at install time, so this reports true.
        return true;
    }

    /**
     * 请求权限
     *
     * @param permission   Permission  权限
     * @param callBackCode int  回调码
     */
    public void requestPermissions(String permission, int callBackCode) {
        // Stored so requestPermissionsResult can match the reply. A later request overwrites it,
        // so only the latest code is recognized.
        this.permission = permission;
        this.callBackCode = callBackCode;
        if (hasPermission(mActivity, permission)) {//判断是否有权限
            // When the permission is already granted, success is reported synchronously and no
            // system dialog is shown.
            newCreated(callBackCode);//有权限
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, callBackCode);
        }
    }

    /**
     * 请求权限成功回调
     *
     * @param callBackCode Callback code
     */
    private void newCreated(int callBackCode) {
        mPermissionInterface.requestPermissionsSuccess(callBackCode);
    }

    public void requestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
        // Fires one callback per entry in grantResults. An empty array, as after a cancelled
        // dialog, fires neither success nor fail, and results for other request codes are ignored.
        if (requestCode == callBackCode)
            for (int grantResult : grantResults)
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    newCreated(callBackCode);
                } else {
                    mPermissionInterface.requestPermissionsFail(callBackCode);
                }
    }

}
