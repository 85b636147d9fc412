/*
 * Loads one web page in a ProgressWebView under a title bar with a back button. findViewById reads
 * linkUrl from the launch extras. initView then enables JavaScript and DOM storage, installs a
 * client that copies each finished page's title into the header, and loads the link. The header
 * back button and the system back key both go through onBackPressed, and onDestroy releases the
 * WebView.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.view.ProgressWebView;

/**
 * Shows a marketing or advert page: the "linkUrl" of the "bundle" extra, titled with the page's
 * own title. Back steps through the page history before it closes the screen.
 */
public class WebViewMarketingActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_marketing_title)
    private TextView tv_marketing_title;
    @ViewInject(R.id.wv_marketing)
    private ProgressWebView webview;

    private String linkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_marketing);
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            linkUrl = bundle.getString("linkUrl");
        }
    }

    @Override
    protected void initView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links the page opens load inside this WebView rather than
        // being handed to a browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page without a title leaves the previous header text in place.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    tv_marketing_title.setText(view.getTitle());
                }
            }
        });
        // With no link, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(linkUrl)) {
            webview.loadUrl(linkUrl);
        }
    }

    @Override
    @OnClick({R.id.tv_marketing_back})
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here, so nothing may use it after this point.
        webview.destroy();
        super.onDestroy();
    }
}
