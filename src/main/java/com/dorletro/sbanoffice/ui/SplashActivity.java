/*
 * Shows the splash screen, asks for the read-phone-state permission under request code 144, and
 * only after it is granted runs the startup work that leads, after a one-second delay, to the
 * guide, login or home screen. initData starts that delayed routing through findViewById,
 * initialises the Baidu map SDK, and starts X5 web core setup on a background thread. Routing
 * compares the stored VERSION_NAME with the installed version, and checks for a stored token. If
 * both pass, it fetches member info through PublicService, whose success posts a GetUserInfoEvent
 * that onGetUserInfoEvent hands to analysisData on the main thread. The isShow flag, set in
 * onDestroy, stops the delayed runnable from routing once the activity is gone.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.GetMemberInfo;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.ApkUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.UserInfoUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 *
 * @修改记录： 闪屏
 */
public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds between initData and the routing decision in setSplashShow.
     */
    public static final int SPLASH_DISPLAY_LENGTH = 1000; //1秒
    /**
     * Becomes true in onDestroy; the delayed runnable checks it so that leaving during the 1000 ms
     * wait does not start another screen from a destroyed activity.
     */
    private boolean isShow = false;
    @ViewInject(R.id.iv_advertising)
    private ImageView iv_advertising;
    @ViewInject(R.id.layout_skip)
    private LinearLayout layout_skip;
    @ViewInject(R.id.tv_second)
    private TextView tv_second;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ViewUtils.inject(this);
        // The code 144 must match the case in onRequestPermissionsResult; when the permission is
        // not yet held, initData is deferred to that callback instead of running here.
        boolean readPhoneStatePermission = PermissionUtils.isReadPhoneStatePermission(this, 144);
        if (readPhoneStatePermission) {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 144:
                // Only the first result is checked; an empty results array, as from an interrupted
                // request, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("PERMISSION_GRANTED");
                    initData();
                } else {
                    // Both branches toast and finish; when the helper returns false the user is
                    // also sent to this app's system settings page so the permission can be
                    // granted by hand.
                    boolean shouldShow = PermissionUtils.shouldShowPermissions(this, permissions);
                    if (!shouldShow) {
                        ToastUtils.show(ctxt,"IMEI、IMSI权限：如果不允许，你将无法正常使用商办帮");
                        // 跳转到系统设置权限页面，或者直接关闭页面，不让他继续访问
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI carrying this app's package name makes the settings
                        // screen open on this app's detail page.
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        finish();
                    } else {
                        //点击了禁止获取权限的
                        ToastUtils.show(ctxt,"IMEI、IMSI权限：如果不允许，你将无法正常使用商办帮");
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * versionName must be set before the delayed routing reads it; the routing is only posted
     * here, so both SDK initialisations start before it runs.
     */
    private void initData() {
        versionName = ApkUtils.getVersionName(BaseApplication.getContext());
        findViewById();
        SDKInitializer.initialize(getApplicationContext());
        initX5WebView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        isShow = true;
        super.onDestroy();
    }

    @Override
    protected void findViewById() {
        // The Handler is created from onCreate or the permission callback, both on the main
        // thread, so the runnable later runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShow) {
                    setSplashShow();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    /**
     * X5 setup runs on its own thread with empty callbacks, so routing never waits for it or sees
     * its result.
     */
    private void initX5WebView() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                    @Override

                    public void onViewInitFinished(boolean arg0) {

                    }

                    @Override

                    public void onCoreInitFinished() {

                    }
                };

                QbSdk.initX5Environment(SplashActivity.this.getApplicationContext(), cb);

            }

        }).start();

    }


    /**
     * 控制界面跳转
     */
    private void setSplashShow() {
        // A missing or different stored version counts as a new install or upgrade, e.g. stored
        // "1.0" and installed "1.1" saves "1.1" and opens GuideActivity; the token check only
        // happens when the versions match.
        if (!versionName.equals(sharedPreferencesUtils.getStringParam("VERSION_NAME"))) {
            sharedPreferencesUtils.saveString("VERSION_NAME", versionName);
            startActivity(new Intent(ctxt, GuideActivity.class));
            finish();
        } else {
            String token = sharedPreferencesUtils.getStringParam("token");
            String userId = sharedPreferencesUtils.getStringParam("userId");
            // A stored token is enough to try auto-login; userId is sent as stored even if empty.
            if (!TextUtils.isEmpty(token)) {
                setUserInfoHttp(token, userId);
            } else {
                finishCurrentActivity();
            }
        }
    }

    private void setUserInfoHttp(String token, String userId) {
        // Without a network the member-info call is skipped and the user goes straight to login.
        if (!Utils.netWork(ctxt)) {
            finishCurrentActivity();
        } else {
            PublicService publicService = new PublicService(new RegisterView() {
                @Override
                public void success(int declareFlag, String data) {
                    if (!TextUtils.isEmpty(data)) {
                        // The raw response goes to JsonErrorUtil first, then is posted with flag
                        // 16 so the main-thread subscriber parses it.
                        JsonErrorUtil.instance().toLogin(data, SplashActivity.this);
                        EventBus.getDefault().post(new EventMap.GetUserInfoEvent(16, data));
                    }
                }

                @Override
                public void showMessage(int declareFlag, int code) {
                    // Any non-success reply from the service falls back to the login screen.
                    finishCurrentActivity();
                }

                @Override
                public void showErrorMessage(int declareFlag, int code) {
                    finishCurrentActivity();
                }
            });
            publicService.onGetMemberInfo(token,userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoEvent(EventMap.BaseEvent event) {
        // The parameter type is the shared BaseEvent, so events of other types also arrive here
        // and are filtered out.
        if (event != null && event instanceof EventMap.GetUserInfoEvent) {
            analysisData(event.message);
        }
    }

    private void analysisData(String message) {
        GetMemberInfo getMemberInfo = JSON.parseObject(message, GetMemberInfo.class);
        if (getMemberInfo != null) {
            // On success the member data is saved and the token is read again; an empty token then
            // routes to login, otherwise to HomeActivity. A failed code only logs the message and
            // finishes, and a null parse result leaves the splash open.
            if (getMemberInfo.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                UserInfoUtils.saveData(ctxt,getMemberInfo);
                String token = sharedPreferencesUtils.getStringParam("token");
                if (TextUtils.isEmpty(token)) {
                    finishCurrentActivity();
                } else {
                    openActivity(HomeActivity.class);
                    finish();
                }
            } else {
                LogUtils.d(getMemberInfo.getMsg());
                finish();
            }
        }
    }

    private void finishCurrentActivity() {
        // Every fallback to login passes the "no_version_update" entry in its bundle for
        // LoginActivity to read.
        Bundle bundle = new Bundle();
        bundle.putString("no_version_update", "no_version_update");
        openActivity(LoginActivity.class, bundle);
        finish();
    }


}
