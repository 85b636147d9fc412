package com.dorletro.sbanoffice.interfaces;

/**
 * 网络请求结果回调
 */
public interface RegisterView {

    /**
     * 请求成功，flag 为请求标识，body 为返回内容
     */
    void success(int flag, String body);

    /**
     * 服务器返回非成功状态码
     */
    void showMessage(int flag, int code);

    /**
     * 请求失败
     */
    void showErrorMessage(int flag, int code);
}
