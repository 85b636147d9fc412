/*
 * Shows the score store in a WebView under a header with the signed-in user's photo, name, level
 * and score, all read from shared preferences. onCreateView injects the views and then calls
 * initView. initView fills the header, configures the WebView only when a network is present, and
 * loads the score URL built from the stored userId, userName and token. A reload event rebuilds
 * and loads that same URL. The back button and the hardware back key walk the WebView history
 * before the activity finishes. Page scripts reach native code through two bridges: one opens
 * broker detail or score screens, the other closes all activities and routes to login.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.WebViewReloadEvent;
import com.dorletro.sbanoffice.ui.BrokerDetailActivity;
import com.dorletro.sbanoffice.ui.MyScoreActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.BroadCastManager;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MyActivityManager;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NBanShopFragment extends BaseFragment {
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;

    @ViewInject(R.id.iv_level)
    private ImageView iv_level;

    @ViewInject(R.id.photo)
    private CircleImageView photo;

    @ViewInject(R.id.pwv)
    private WebView webview;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_username)
    private TextView tv_username;

    @ViewInject(R.id.tv_broker)
    private TextView tv_broker;

    @ViewInject(R.id.tv_broker_score)
    private TextView tv_broker_score;

    /**
     * Created in onCreateView before initView runs. initData, initView and the reload handler all
     * read user fields through it, so it must exist before any of them run.
     */
    private SharedPreferencesUtils utils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs_shop,
                container, false);
        ViewUtils.inject(this, rootView);
        // Must come before initView, which reads imageUrl, realName, level, score and userId
        // through utils.
        utils = new SharedPreferencesUtils(ctxt);
        initView();
        MobclickAgent.onEvent(ctxt, "ShopClickCount");

        return rootView;
    }


    private void initData() {
        // The photo is loaded only when a URL is stored; otherwise the layout's own image stays.
        // Glide shows the placeholder while loading and again if the load fails.
        if (!TextUtils.isEmpty(utils.getStringParam("imageUrl"))) {
            Glide.with(ctxt).load(utils.getStringParam("imageUrl")).
                    placeholder(R.drawable.no_image_for_client).
                    error(R.drawable.no_image_for_client)
                    .into(photo);
        }
        if (!TextUtils.isEmpty(utils.getStringParam("realName"))) {
            tv_username.setText(utils.getStringParam("realName"));
        }
        // level drives both the label text and the small badge image, and the score gets the
        // points suffix, so a score of 120 becomes "120积分".
        int level = utils.getIntParam("level");
        int stringParam = utils.getIntParam("score");
        tv_broker.setText(Utils.getLevel(level));
        Utils.setLevelPicLittle(iv_level, level);
        tv_broker_score.setText(stringParam + "积分");

    }

    /**
     * Enables JavaScript, which both bridges rely on, and installs a client that cancels loads on
     * certificate errors and hands tel: links to the dialer. It also registers the logout bridge
     * as android_logout. initView calls this only when a network is available, so with no network
     * the logout bridge is never registered.
     */
    protected void initSetting() {
        //开启JS交互
        webview.getSettings().setJavaScriptEnabled(true);
        WebViewClient mWebviewClient = new WebViewClient() {

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时拒绝加载
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtils.d(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给WebView自己处理
                if (url.startsWith("tel:")) {

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    startActivity(intent);

                    return true;
                } else {
                    return false;
                }
            }

        };
        webview.setWebViewClient(mWebviewClient);
        webview.addJavascriptInterface(new LogoutInterface(), "android_logout");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on the thread that posts the event and does nothing unless the WebView exists and a
     * userId is stored. It rebuilds the same URL as initView, reloads it, and records another
     * store visit for analytics.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowWebViewReloadEvent(WebViewReloadEvent event) {
        LogUtils.d("商城刷新");

        if (webview != null && !TextUtils.isEmpty(utils.getStringParam("userId"))) {
            String userId = utils.getStringParam("userId");
            String userName = utils.getStringParam("userName");
            // The logged string holds the raw values and leaves out the token, so it differs from
            // the URL actually loaded on the next line.
            LogUtils.d(Urls.instance().PHONE_GET_BROKER_SCORE + "?userId=" + userId + "&userName=" + userName);
            // Each query value is Uri-encoded so characters such as spaces or & in a name cannot
            // break the query; a userName of "a b&c" is sent as "a%20b%26c".
            webview.loadUrl(Urls.instance().PHONE_GET_BROKER_SCORE + "?userId=" + Uri.encode(userId) + "&userName=" + Uri.encode(userName) + "&token=" + Uri.encode(utils.getStringParam("token")));
            MobclickAgent.onEvent(ctxt, "ShopClickCount");

        }

    }

    /**
     * Left empty because the fields are filled by ViewUtils.inject in onCreateView.
     */
    @Override
    protected void findViewById(View view) {

    }

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.score_store));
        // Steps back through the WebView history first and finishes the host activity only when no
        // earlier page is left.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });


        initData();
        photo.setBorderWidth(4);
        photo.setBorderColor(getResources().getColor(R.color.white));

        // Without a network only a toast appears and no page loads, but the key listener, chrome
        // client and clientAndroid bridge below are still attached.
        if (Utils.netWork(ctxt)) {
            initSetting();
            // With no stored userId, no URL is loaded and the WebView stays blank.
            if (!TextUtils.isEmpty(utils.getStringParam("userId"))) {
                String userId = utils.getStringParam("userId");
                String userName = utils.getStringParam("userName");
                LogUtils.d(Urls.instance().PHONE_GET_BROKER_SCORE + "?userId=" + userId + "&userName=" + userName);
                webview.loadUrl(Urls.instance().PHONE_GET_BROKER_SCORE + "?userId=" + Uri.encode(userId) + "&userName=" + Uri.encode(userName) + "&token=" + Uri.encode(utils.getStringParam("token")));
            }

        } else {
            ToastUtils.show(ctxt, R.string.no_network);
        }
        // Consumes only the first back key-down event, and only while history exists. Returning false
        // passes the key on to the activity.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0
                        && webview != null && webview.canGoBack()) {
                    // back 键的处理
                    webview.goBack();
                    return true;
                }

                return false;
            }

        });

        // Copies each page title into the header. An empty title falls back to the store's own
        // title string.
        android.webkit.WebChromeClient mWebchromeClient = new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                    if (title.equals(getResources().getString(
                            R.string.score_store))) {
                        btn_back.setVisibility(View.VISIBLE);
                    } else {
                        btn_back.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_title.setText(getResources().getString(R.string.score_store));
                }
            }
        };

        webview.setWebChromeClient(mWebchromeClient);
        // Exposes OpenBrokerDetail to page scripts as the global clientAndroid. The scripts can
        // only run once initSetting has enabled JavaScript.
        webview.addJavascriptInterface(new OpenBrokerDetail(), "clientAndroid");
    }


    /**
     * The WebView is destroyed before the superclass teardown. Afterwards an intent with action
     * "fragment_search_building_clear" is sent through BroadCastManager.
     */
    @Override
    public void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
        Intent intent = new Intent();
        intent.setAction("fragment_search_building_clear");
        BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);
    }


    /**
     * Each method is marked JavascriptInterface so page scripts can call it, and each opens a
     * native screen through openActivity. clickOnAndroid and click2BrokerDetail both open
     * BrokerDetailActivity.
     */
    public final class OpenBrokerDetail {

        //详情
        @JavascriptInterface
        public void clickOnAndroid() {
            openActivity(BrokerDetailActivity.class);
        }

        @JavascriptInterface
        public void click2MyScore() {
            openActivity(MyScoreActivity.class);
        }

        @JavascriptInterface
        public void click2BrokerDetail() {
            openActivity(BrokerDetailActivity.class);

        }
    }


    /**
     * Called from page scripts as android_logout.logoutData(msg); a null msg does nothing. The
     * message is wrapped with the relogin code as JSON of the form {"code":..., "msg":...}. All
     * activities tracked by MyActivityManager are finished first, and then that JSON and ctxt go
     * to JsonErrorUtil.toLogin.
     */
    private class LogoutInterface {
        @JavascriptInterface
        public void logoutData(String msg) {
            if (msg != null) {
                try {
                    LogUtils.d("js调用此方法的时候 退出登录");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", CodeUtils.instance().CODE_PLEASE_RELOGIN);
                    jsonObject.put("msg", msg);
                    MyActivityManager.getInstance().finishAllActivity();
                    JsonErrorUtil.instance().toLogin(jsonObject.toString(), ctxt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }


}
