/*
 * Runs the launch screen. Once the phone-state permission is granted, it starts the map and X5 web
 * SDKs and asks the server for a splash ad. An ad shows for a three-second countdown driven by a
 * Handler message loop; the user can skip it, or open the ad link, which pauses the countdown. No
 * ad, or the end of the countdown, leads to setSplashShow, which goes to the guide on a new
 * version, to a member-info request when a token is saved, and otherwise to login. The member-info
 * reply comes back through EventBus and leads to the home screen or to login.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.GetAdvertFalgListBean;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Seconds left on the ad countdown; set to 3 when an ad arrives, it drops to -1 after the last
     * tick, which ends the message loop.
     */
    private int count = 0;
    private ImageView ads_iv;
    private RelativeLayout rl_buttom_close;
    /**
     * Target of a tap on the ad image; while it is empty the tap does nothing.
     */
    String linkurl = "";
    TextView guanggao;
    private TextView textView;
    RelativeLayout ll_djs;
    private String versonname;
    /**
     * Set by a skip tap or by onDestroy; after that the ad reply is ignored.
     */
    private boolean skipped = false;
    /**
     * True only while the countdown is stopped for an open ad page, so onRestart resumes it once.
     */
    private boolean countdownPaused = false;
    /**
     * Each message 0 shows the next number and queues another one a second later. With count 3 the
     * ticks show 3, 2, 1 and then 0, where getCount calls setSplashShow and leaves count at -1;
     * the message queued after that matches neither branch, so the loop stops without routing a
     * second time.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (count > 0) {
                    ll_djs.setVisibility(View.VISIBLE);
                    getCount();
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else if (count == 0) {
                    getCount();
                    handler.sendEmptyMessageDelayed(0, 1000);
                    ll_djs.setVisibility(View.GONE);
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        versonname = ApkUtils.getVersionName(BaseApplication.getContext());
        initView();
        // When this check fails, initData runs only from onRequestPermissionsResult under request
        // code 144.
        if (PermissionUtils.isReadPhoneStatePermission(this, 144)) {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 144:
                // Only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("PERMISSION_GRANTED");
                    initData();
                } else if (!PermissionUtils.shouldShowPermissions(WelcomeActivity.this, permissions)) {
                    ToastUtils.show(ctxt, "IMEI、IMSI权限：如果不允许，你将无法正常使用商办帮");
                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    startActivity(localIntent);
                    finish();
                } else {
                    ToastUtils.show(ctxt, "IMEI、IMSI权限：如果不允许，你将无法正常使用商办帮");
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * getperssion runs first and starts the ad request; the Baidu map SDK is then set up on the
     * main thread and the X5 web core on its own thread.
     */
    private void initData() {
        getperssion();
        SDKInitializer.initialize(getApplicationContext());
        initX5WebView();
    }

    /**
     * Both callbacks are empty, so nothing here waits for or reacts to the end of the X5 setup.
     */
    private void initX5WebView() {
        // 初始化X5内核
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
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }
        }).start();
    }

    /**
     * Wires the skip and ad taps, sets the skip label and starts the ad request; the listeners are
     * attached only here, so before permission is granted those taps do nothing.
     */
    public void getperssion() {
        rl_buttom_close.setOnClickListener(this);
        ll_djs.setOnClickListener(this);
        ads_iv.setOnClickListener(this);
        // The link saved by the previous launch's ad response, until the one fetched now arrives.
        linkurl = sharedPreferencesUtils.getStringParam("link");
        guanggao.setText("跳过");
        getAdvertFalgListHttp();
    }

    /**
     * 网络请求
     */
    private void getAdvertFalgListHttp() {
        // Without a network the splash goes straight to login, skipping the version check and
        // auto-login in setSplashShow.
        if (!Utils.netWork(ctxt)) {
            finishCurrentActivity();
        } else {
            PublicService publicService = new PublicService(new RegisterView() {
                @Override
                public void success(int requestCode, String result) {
                    // A reply that lands after a skip or after onDestroy is dropped, since those
                    // have already routed.
                    if (skipped) {
                        return;
                    }
                    if (!TextUtils.isEmpty(result)) {
                        analysisAdData(result);
                    } else {
                        setSplashShow();
                    }
                }

                @Override
                public void showMessage(int requestCode, int resultCode) {
                    // Any request error goes to login.
                    finishCurrentActivity();
                }

                @Override
                public void showErrorMessage(int code, int editTextID) {
                    finishCurrentActivity();
                }
            });
            publicService.onGetAdvertFalgList();
        }
    }

    /**
     * Only the first list entry is used. A success code with a non-empty list shows the ad and
     * starts the countdown; any other case, a null parse included, routes at once through
     * setSplashShow.
     */
    private void analysisAdData(String result) {
        GetAdvertFalgListBean getAdvertFalgListBean = JSON.parseObject(result, GetAdvertFalgListBean.class);
        if (getAdvertFalgListBean != null) {
            if (getAdvertFalgListBean.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                List<GetAdvertFalgListBean.ListBean> list = getAdvertFalgListBean.getList();
                if (list != null && list.size() > 0) {
                    String imageUrl = list.get(0).getImageUrl();
                    String linkUrl = list.get(0).getLinkUrl();
                    // The link is saved for the next launch and replaces the one loaded in
                    // getperssion.
                    sharedPreferencesUtils.saveString("link", linkUrl);
                    linkurl = linkUrl;
                    Glide.with(BaseApplication.getContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.no_image_for_client)
                            .error(R.drawable.no_image_for_client)
                            .into(ads_iv);
                    count = 3;
                    // Zero delay makes the first tick show 3 right away.
                    handler.sendEmptyMessageDelayed(0, 0);
                } else {
                    ads_iv.setImageResource(R.drawable.bg_welcome2);
                    setSplashShow();
                }
            } else {
                setSplashShow();
            }
        } else {
            setSplashShow();
        }
    }

    /**
     * The number is shown before the check, so 0 appears in the same tick that routes, and the
     * decrement after it is what ends the loop.
     */
    private void getCount() {
        textView.setText(count + "");
        if (count <= 0) {
            setSplashShow();
        }
        count--;
    }

    /**
     * A stored VERSION_NAME unlike the running one shows the guide and records the version, so the
     * guide appears once per version; otherwise a saved token tries auto-login and no token goes
     * to login.
     */
    private void setSplashShow() {
        if (!(this.versonname.equals(sharedPreferencesUtils.getStringParam("VERSION_NAME")))) { // 首次安装或版本更新
            sharedPreferencesUtils.saveString("VERSION_NAME", this.versonname);
            startActivity(new Intent(ctxt, GuideActivity.class));
            finish();
        } else {
            if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                setUserInfoHttp(sharedPreferencesUtils.getStringParam("token"), sharedPreferencesUtils.getStringParam("userId"));
            } else {
                finishCurrentActivity();
            }
        }
    }

    /**
     * The reply goes out as GetUserInfoEvent with code 16 and comes back in onGetUserInfoEvent; no
     * network or a request error leads to login.
     */
    private void setUserInfoHttp(String token, String userId) {
        if (!Utils.netWork(ctxt)) {
            finishCurrentActivity();
        } else {
            PublicService registerImpl1 = new PublicService(new RegisterView() {
                @Override
                public void success(int requestCode, String result) {
                    if (!TextUtils.isEmpty(result)) {
                        //未登录跳转登录页
                        JsonErrorUtil.instance().toLogin(result, WelcomeActivity.this);
                        EventBus.getDefault().post(new EventMap.GetUserInfoEvent(16, result));
                    }
                }

                @Override
                public void showMessage(int requestCode, int resultCode) {
                    finishCurrentActivity();
                }

                @Override
                public void showErrorMessage(int requestCode, int editTextID) {
                    finishCurrentActivity();
                }
            });
            registerImpl1.onGetMemberInfo(token, userId);
        }
    }

    /**
     * Receives any BaseEvent and acts only on GetUserInfoEvent, on the main thread where
     * analysisData starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetUserInfoEvent) {
                analysisData(event.message);
            }
        }
    }

    /**
     * 解析数据
     */
    private void analysisData(String message) {
        // On a success code the member data is stored and, if a token is still saved, the home
        // screen opens; a non-success code only logs the message and closes, and a null parse does
        // nothing.
        GetMemberInfo getMemberInfo = JSON.parseObject(message, GetMemberInfo.class);
        if (getMemberInfo != null) {
            if (getMemberInfo.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                //将用户信息放到本地
                UserInfoUtils.saveData(ctxt, getMemberInfo);
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    this.openActivity(HomeActivity.class);
                    finish();
                } else {
                    finishCurrentActivity();
                }
            } else {
                LogUtils.d(getMemberInfo.getMsg());
                finish();
            }
        }
    }

    /**
     * Opens login with the no_version_update flag and closes the splash; the network,
     * request-error and no-token cases all end here.
     */
    private void finishCurrentActivity() {
        //不更新
        Bundle noUpdate = new Bundle();
        noUpdate.putString("no_version_update", "no_version_update");
        this.openActivity(LoginActivity.class, noUpdate);
        finish();
    }


    /**
     * Only binds views; their listeners are set later in getperssion.
     */
    @Override
    protected void initView() {
        ads_iv = findViewById(R.id.ads_iv);
        rl_buttom_close = findViewById(R.id.rl_buttom_close);
        guanggao = findViewById(R.id.guanggao);
        ll_djs = findViewById(R.id.ll_djs);
        textView = findViewById(R.id.textView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_buttom_close:
            case R.id.ll_djs:
                // Skip routes at once, and stops the countdown, which would route again.
                skipped = true;
                handler.removeMessages(0);
                setSplashShow();
                break;
            case R.id.ads_iv://开屏链接
                LogUtils.d("开屏链接。" + linkurl);
                if (!TextUtils.isEmpty(linkurl)) {
                    // The countdown pauses while the ad page is open and resumes on return.
                    if (handler.hasMessages(0)) {
                        countdownPaused = true;
                        handler.removeMessages(0);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("linkUrl", linkurl);
                    // The splash stays beneath the ad page, so returning from it runs onRestart.
                    this.openActivity(WebViewMarketingActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (countdownPaused) {
            countdownPaused = false;
            // Resumes one second later rather than at once, so the number shown before leaving
            // stays for a full tick.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Once the splash is gone, neither the countdown nor a late ad response routes again.
        skipped = true;
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * Left empty; views are bound in initView.
     */
    @Override
    protected void findViewById() {
    }
}
