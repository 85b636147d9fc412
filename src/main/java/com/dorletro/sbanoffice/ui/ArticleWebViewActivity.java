/*
 * Shows one article in an X5 web view after first fetching the article's base information, and
 * lets the user add the article to or remove it from their collection. onCreate runs findViewById,
 * which sets up the web view and requests base info for the id in the launching intent. It then
 * runs initView, which builds the page url from that id and the stored userId and token. Each
 * network reply is posted on EventBus and handled by a main-thread subscriber that parses it with
 * fastjson, and the page url is loaded only after a successful base-info reply. Page script can
 * call three bridge objects to log out, open a column page or open a building page.
 */
package com.dorletro.sbanoffice.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ArticleBaseInfo;
import com.dorletro.sbanoffice.entry.CollectionArticleInfo;
import com.dorletro.sbanoffice.entry.DeleteCollectionArticleInfo;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.ArticleListBeanUtils;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MyActivityManager;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleWebViewActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.webView)
    private X5WebView webView;
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;
    @ViewInject(R.id.view_error)
    private View view_error;
    @ViewInject(R.id.tv_no_info_detail)
    private TextView tv_no_info_detail;
    @ViewInject(R.id.tv_go_back_home)
    private TextView tv_go_back_home;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.tv_collectionCnt)
    private TextView tv_collectionCnt;
    /**
     * Read from the intent bundle's "id" entry, and stays 0 when the bundle or the entry is
     * missing. The url and every request use it.
     */
    private int id;//详情地址里面
    /**
     * The detail page address built in initView. shouldOverrideUrlLoading also compares every
     * link's host against it.
     */
    private String url;
    /**
     * Decides whether a tap on iv_right removes or adds the article. It is set from base info and
     * flipped only by successful replies.
     */
    private boolean collection;//是否已经收藏
    /**
     * Starts from the base-info count and is then adjusted locally by one without refetching. For
     * example, 12 becomes 13 after a successful add.
     */
    private int currentCollectionCnt;//当前的收藏数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ViewUtils.inject(this);
        // The order matters: findViewById reads id before initView builds url from it, so swapping
        // these calls would put 0 in the url.
        findViewById();
        initView();
    }

    /**
     * Turns on JavaScript and attaches the clients and bridges, so the page loaded later in
     * analysisArticleBaseInfoData gets all of them.
     */
    protected void initSetting() {
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient mWebViewClient = new WebViewClient() {
            //ssl证书认证
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);

                // Cancelling stops loading any page whose certificate check fails, and the user
                // gets no option to continue.
                sslErrorHandler.cancel();


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Links on the article's own site load in this same view, so navigation stays
                // inside the activity and the back key can walk that history. Other sites open
                // outside the app, away from the page bridges and the token.
                if (TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(url).getHost())) {
                    webView.loadUrl(s);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                }
                // Both branches return true, so the web view never follows a link by itself.
                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtils.d("onPageStarted");
                // The shared progress dialog appears for every page load, including same-site
                // links, and onPageFinished dismisses it.
                showProgressDialog();

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtils.d("onPageFinished");
                dismissProgressDialog();
            }
        };
        webView.setWebViewClient(mWebViewClient);

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the page's alert as a native dialog. The script waits until result is
                // confirmed or cancelled, so every way of closing the dialog must resolve it.
                AlertDialog.Builder b = new AlertDialog.Builder(ArticleWebViewActivity.this).setTitle("").setMessage(message).setPositiveButton("确认", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton("取消", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // Without this listener, cancelling the dialog would leave result unresolved and
                // the page's script waiting.
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {//返回键・周边领域
                        result.cancel();
                    }
                });

                b.create().show();
                // True tells the web view that the app has shown the dialog itself, so it shows
                // none of its own.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Uses the same dialog as onJsAlert: confirm returns true to the script's
                // confirm() call, and cancel returns false.
                AlertDialog.Builder b = new AlertDialog.Builder(ArticleWebViewActivity.this).setTitle("").setMessage(message).setPositiveButton("确认", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton("取消", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {//返回键・周边领域
                        result.cancel();
                    }
                });
                b.create().show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Uses the same dialog again. It has no text field, so defaultValue is never
                // shown.
                AlertDialog.Builder b = new AlertDialog.Builder(ArticleWebViewActivity.this).setTitle("").setMessage(message).setPositiveButton("确认", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton("取消", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {//返回键・周边领域
                        result.cancel();
                    }
                });

                b.create().show();
                return true;
            }
        };
        webView.setWebChromeClient(mWebChromeClient);

        //与js交互
        webView.addJavascriptInterface(new LogoutInterface(), "android_logout");
        webView.addJavascriptInterface(new ToWellColumnActivityInterface(), "android_toWellColumn");
        webView.addJavascriptInterface(new ToBuildilngDetailInterface(), "android_to_building_detail");


    }




    @Override
    public void onPause() {
        super.onPause();
        // Pauses the page and its timers while the activity is hidden, and onResume restores both.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is hidden and destroyed before super.onDestroy, and it must not be used
            // after destroy.
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void findViewById() {
        // Sets the text of the error view that an INVALID base-info reply shows.
        tv_no_info_detail.setText(R.string.no_error_info_article_detail);
        initSetting();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                id = bundle.getInt("id");
            }
        }
        String token = sharedPreferencesUtils.getStringParam("token");
        String userId = sharedPreferencesUtils.getStringParam("userId");
        // Starts the base-info request, and the article page is not loaded until its reply
        // succeeds. With no network there is only a toast and nothing is loaded.
        setHttpForCollectionArticleContent(token, userId, id);
    }

    /**
     * 设置收藏状态
     *
     * @param isCollection
     */
    private void setCollectionStatus(boolean isCollection) {
        if (isCollection) {
            iv_right.setImageResource(R.drawable.collection_selected);
        } else {
            iv_right.setImageResource(R.drawable.collection_normal);
        }
    }

    @Override
    protected void initView() {
        // With id 42, for example, this gives Article_Detail + "42?userId=" + userId + "&token=" +
        // token. The userId and token are the values in preferences at this moment.
        url = Urls.instance().Article_Detail + id + "?userId=" + sharedPreferencesUtils.getStringParam("userId") + "&token=" + sharedPreferencesUtils.getStringParam("token");
        iv_right.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        tv_go_back_home.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here, so toGoBack walks the web history before closing the
        // activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            toGoBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.tv_go_back_home:
                toGoBack();
                break;
            case R.id.iv_right:
                // The flag changes only when a reply succeeds, so until then every tap sends the
                // same kind of request.
                if (collection) {//已收藏
                    String token = sharedPreferencesUtils.getStringParam("token");
                    String userId = sharedPreferencesUtils.getStringParam("userId");
                    setHttpForDeleteCollectionArticle(token, userId, id);

                } else {//未收藏
                    String token = sharedPreferencesUtils.getStringParam("token");
                    String userId = sharedPreferencesUtils.getStringParam("userId");
                    setHttpForCollectionArticle(token, userId, id);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Goes back one page in the web history when possible and otherwise closes the activity. The
     * back button, the error view's home link and the back key all use it.
     */
    private void toGoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 收藏文章
     *
     * @param token
     * @param userId
     * @param articleId
     */
    private void setHttpForCollectionArticle(String token, String userId, int articleId) {
        // Without a network there is only a toast, and no progress dialog or request is started.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int tag, String message) {
                dismissProgressDialog();
                // An empty reply is dropped and the collection state stays as it was. Otherwise
                // the reply goes through toLogin and is then posted to onCollectionArticleEvent.
                if (!TextUtils.isEmpty(message)) {
                    JsonErrorUtil.instance().toLogin(message, ctxt);
                    EventBus.getDefault().post(new EventMap.CollectionArticleEvent(97, message));
                }
            }

            // Both failure callbacks only close the dialog and show no message.
            @Override
            public void showMessage(int message, int code) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int message, int code) {
                dismissProgressDialog();
            }
        }).onCollectionArticle(token, userId, articleId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionArticleEvent(EventMap.BaseEvent event) {
        // Every subscriber in this class takes BaseEvent, so each one receives all three event
        // types, and the instanceof check picks the one it handles.
        if (event != null && event instanceof EventMap.CollectionArticleEvent) {
            analysisCollectionArticle(event.message);
        }


    }

    /**
     * 解析收藏
     *
     * @param message
     */
    private void analysisCollectionArticle(String message) {
        CollectionArticleInfo info = JSON.parseObject(message, CollectionArticleInfo.class);
        // On success the flag, icon and count change together. Any other code only toasts the
        // server's msg, and a null parse result does nothing.
        if (info != null && info.getCode() == Code.SUCCESS.getCode()) {//成功
            collection = true;
            setCollectionStatus(true);
            currentCollectionCnt++;
            tv_collectionCnt.setText(currentCollectionCnt + "");
            ToastUtils.show(ctxt, info.getMsg());
        } else if (info != null) {
            ToastUtils.show(ctxt, info.getMsg());
        }
    }

    /**
     * 取消收藏
     *
     * @param token
     * @param userId
     * @param articleId
     */
    private void setHttpForDeleteCollectionArticle(String token, String userId, int articleId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int tag, String message) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(message)) {
                    JsonErrorUtil.instance().toLogin(message, ctxt);
                    // The reply is posted to onDeleteCollectionArticleEvent. The subscribers read
                    // only event.message, not the number passed with it.
                    EventBus.getDefault().post(new EventMap.DeleteCollectionArticleEvent(79, message));
                }
            }

            @Override
            public void showMessage(int message, int code) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int message, int code) {
                dismissProgressDialog();
            }
        }).onDeleteCollectionArticle(token, userId, articleId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollectionArticleEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.DeleteCollectionArticleEvent) {
            analysisDeleteCollectionArticle(event.message);
        }


    }

    /**
     * 解析删除
     *
     * @param message
     */
    private void analysisDeleteCollectionArticle(String message) {
        DeleteCollectionArticleInfo info = JSON.parseObject(message, DeleteCollectionArticleInfo.class);
        if (info != null && info.getCode() == Code.SUCCESS.getCode()) {//成功
            collection = false;
            setCollectionStatus(false);
            // Mirrors the add path: a count of 13 becomes 12 after a successful remove.
            currentCollectionCnt--;
            tv_collectionCnt.setText(currentCollectionCnt + "");
            ToastUtils.show(ctxt, info.getMsg());
        } else if (info != null) {
            ToastUtils.show(ctxt, info.getMsg());
        }
    }

    /**
     * 文章基础信息
     *
     * @param token
     * @param userId
     * @param articleId
     */
    private void setHttpForCollectionArticleContent(String token, String userId, int articleId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        // Unlike the toggle requests, this shows no progress dialog and both failure callbacks do
        // nothing, so a failed lookup leaves the page unloaded.
        new PublicService(new RegisterView() {
            @Override
            public void success(int tag, String message) {
                if (!TextUtils.isEmpty(message)) {
                    JsonErrorUtil.instance().toLogin(message, ctxt);
                    EventBus.getDefault().post(new EventMap.ArticleBaseInfoEvent(96, message));
                }
            }

            @Override
            public void showMessage(int message, int code) {

            }

            @Override
            public void showErrorMessage(int message, int code) {

            }
        }).onArticleBaseInfo(token, userId, articleId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleBaseInfoEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.ArticleBaseInfoEvent) {
            analysisArticleBaseInfoData(event.message);
        }


    }

    /**
     * 解析文章基本信息
     *
     * @param message
     */
    private void analysisArticleBaseInfoData(String message) {
        ArticleBaseInfo info = JSON.parseObject(message, ArticleBaseInfo.class);
        if (info != null && info.getCode() == Code.SUCCESS.getCode()) {//成功
            boolean isCollection = info.isIsCollection();
            // The column id is stored together with the article id through
            // ArticleListBeanUtils.insertArticleListBean.
            int articleAttr = info.getColumnTO().getId();
            ArticleBaseInfo.ArticleTOBean articleTO = info.getArticleTO();
            // When articleTO is absent, the count stays at 0 and the label keeps whatever text it
            // had.
            if (articleTO != null) {
                currentCollectionCnt = articleTO.getCollectionCnt();
                tv_collectionCnt.setText(currentCollectionCnt + "");
            }
            ArticleListBeanUtils.insertArticleListBean(id, articleAttr);
            collection = isCollection;//是否已经收藏
            setCollectionStatus(isCollection);
            // On success the error view is hidden and the web view and collect button are shown
            // before the page starts loading.
            view_error.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
            //设置网络地址
            webView.loadUrl(url);
        } else if (info != null && info.getCode() == Code.INVALID.getCode()) {
            view_error.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到专栏页面
     */
    private class ToWellColumnActivityInterface {
        @JavascriptInterface// sdk17版本以上加上注解
        public void toWellColumnActivity(int userId) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", userId);
            openActivity(WellColumnActivity.class, bundle);

        }
    }

    /**
     * 退出登录
     */
    private class LogoutInterface {
        @JavascriptInterface
        public void logoutData(String message) {
            // A null message is ignored. Otherwise it builds a reply shaped like a server relogin
            // response: code CODE_PLEASE_RELOGIN plus the page's message.
            if (message != null) {
                try {
                    LogUtils.d("js调用此方法的时候 退出登录");
                    JSONObject obj = new JSONObject();
                    obj.put("code", CodeUtils.instance().CODE_PLEASE_RELOGIN);
                    obj.put("msg", message);
                    // Every activity tracked by MyActivityManager is finished before toLogin
                    // handles the built reply.
                    MyActivityManager.getInstance().finishAllActivity();
                    JsonErrorUtil.instance().toLogin(obj.toString(), ctxt);
                } catch (JSONException e) {
                    // If a put fails, the trace is only printed and no logout happens.
                    e.printStackTrace();
                }
            }
        }
    }

    private class ToBuildilngDetailInterface {
        @JavascriptInterface
        public void onBuildingDetail(int id) {
            Bundle bundle = new Bundle();
            bundle.putInt("buildingId", id);
            openActivity(BuildingDetailActivity3.class, bundle);
        }
    }

}
