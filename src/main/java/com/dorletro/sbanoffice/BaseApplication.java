/*
 * Application subclass that, when the process starts, stores the application context for static
 * access and initializes the HTTP helper, the database manager, JPush, Umeng analytics settings
 * and MobSDK, then replaces the StrictMode VM policy; it also builds one shared KJHttp client the
 * first time getKjHttp is called.
 */
package com.dorletro.sbanoffice;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.dorletro.sbanoffice.util.GreenDaoManager;
import com.dorletro.sbanoffice.util.HttpAPI;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;

public class BaseApplication extends Application {

    private static KJHttp kjHttp;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();

        // 初始化 HttpAPI
        HttpAPI.instance().init(this);
        GreenDaoManager.getInstance(); // 初始化数据库

        // 极光数据推送
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush

        // 友盟
        MobclickAgent.setDebugMode(false);
        MobclickAgent.enableEncrypt(false);

        // mob sdk
        MobSDK.init(this);

        // 设置空的 VmPolicy，不检测文件 Uri 暴露
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Builds the client only on the first call and returns that same instance afterwards.
     */
    public static KJHttp getKjHttp() {
        if (kjHttp == null) {
            HttpConfig cfg = new HttpConfig();
            // TIMEOUT is a static field, so the 60 * 1000 = 60000 value applies class-wide rather
            // than only to cfg.
            HttpConfig.TIMEOUT = 60 * 1000;
            kjHttp = new KJHttp();
            kjHttp.setConfig(cfg);
        }
        return kjHttp;
    }

    public static Context getContext() {
        // Null until onCreate has assigned it.
        return mContext;
    }
}
