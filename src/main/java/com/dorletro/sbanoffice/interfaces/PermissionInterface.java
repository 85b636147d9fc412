package com.dorletro.sbanoffice.interfaces;

/**
 * 动态权限请求结果回调
 */
public interface PermissionInterface {

    /**
     * 权限已授予
     */
    void requestPermissionsSuccess(int callBackCode);

    /**
     * 权限被拒绝
     */
    void requestPermissionsFail(int callBackCode);
}
