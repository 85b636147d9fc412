/*
 * Singleton wrapper around OkGo whose uploadFile2 posts a multipart request carrying the given
 * headers and files and reports the outcome through a StringCallback.
 */
package com.dorletro.sbanoffice.util;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.util.List;

/**
 * OkGo 网络请求的初始化与文件上传
 */
public class HttpAPI {

    private static final HttpAPI INSTANCE = new HttpAPI();

    public static HttpAPI instance() {
        return INSTANCE;
    }

    /**
     * OkGo 无需全局初始化：每个请求自带参数与回调
     */
    public void init(Application application) {
    }

    /**
     * 以 "files" 字段上传多个文件，结果交给 callback
     */
    public void uploadFile2(String url, HttpHeaders headers, List<File> files, StringCallback callback) {
        // Tagging the request with its url lets OkGo's tag-based cancel stop it by that same url.
        OkGo.<String>post(url)
                .headers(headers)
                .addFileParams("files", files)
                .tag(url)
                .execute(callback);
    }
}
