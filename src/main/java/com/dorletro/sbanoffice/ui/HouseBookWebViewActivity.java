/*
 * Shows the brochure page for the id passed in, in a WebView loaded from PHONE_BOOK plus that id,
 * and bridges it to native code. Each time a resource loads, the page is asked to pass the content
 * of its share_info meta tag to ShareBookInterface. That interface forwards the content to
 * handler, which parses it into the share fields and shows the share button only when a link is
 * present. Back either steps back in the WebView history or posts MyBookEvent and finishes. Page
 * scripts can also open the broker and score screens or force a relogin.
 */
package com.dorletro.sbanoffice.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.MyBookEvent;
import com.dorletro.sbanoffice.share.ShareDialog;
import com.dorletro.sbanoffice.share.SharePlatform;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MyActivityManager;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼书H5界面
 * 
 */
public class HouseBookWebViewActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.webView)
	private ProgressWebView webview;
	@ViewInject(R.id.view_no_network)
	private View includeNoNetwork;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	/**
	 * Read from the bundle; Bundle.getInt gives 0 when the key is missing, so the page for id 0 is
	 * loaded.
	 */
	private int id;
	private ShareDialog shareDialog;
	private SharePlatform sharePlatform;
	/**
	 * These stay empty until the page supplies share info, and they are what both share targets
	 * send.
	 */
	private String shareTitle = "";
	private String shareDesc = "";
	private String imagePath = "";
	private String shareUrl = "";

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.NBAN_SEND_THREAD_DATA: // htmlContent 是页面中的分享信息JSON
				String htmlContent = (String) msg.obj;
				
				try {
					// optString gives an empty string for missing keys; malformed JSON is only
					// printed, and the earlier share values are kept.
					JSONObject jsonObject = new JSONObject(htmlContent);
					shareTitle = jsonObject.optString("title");
					shareDesc = jsonObject.optString("content");
					shareUrl = jsonObject.optString("link");
					imagePath = jsonObject.optString("img");				
				 
					if (!TextUtils.isEmpty(shareUrl)) {
						tv_right.setVisibility(View.VISIBLE);
					} else {
						tv_right.setVisibility(View.GONE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_book_webview);
		ViewUtils.inject(this);
		// getData must run before findViewById, because initView builds the URL from id.
		getData();
		findViewById();
		shareDialog=new ShareDialog(ctxt).builder();
		sharePlatform=new SharePlatform(ctxt);
		
	}

	/**
	 * Reads id from the "bundle" extra; without that extra, id stays 0.
	 */
	private void getData() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getBundleExtra("bundle");
			if (bundle != null) {
				id = bundle.getInt("id");
			}
		}
	}

	@Override
	protected void findViewById() {
		// Without network at start, initView does not run, so the page is neither configured nor
		// loaded until reload calls this again.
		if (!Utils.netWork(ctxt)) {
			webview.setVisibility(View.GONE);
			includeNoNetwork.setVisibility(View.VISIBLE);
		} else {
			webview.setVisibility(View.VISIBLE);
			includeNoNetwork.setVisibility(View.GONE);
			initView();
		}

		// The share button starts hidden, including after a reload through this method, until
		// handler sees a non-empty link.
		tv_right.setBackgroundResource(R.drawable.icon_share);
		tv_right.setVisibility(View.GONE);

	}

	@Override
	protected void initView() {
		// Settings, the client and the JS interfaces are set up before loadUrl so the first page
		// already has them.
		initSetting();
		webview.loadUrl(Urls.instance().PHONE_BOOK + id);
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("url",Urls.instance().PHONE_BOOK + id);
        // Reports a show-count event that carries the loaded URL.
        MobclickAgent.onEvent(ctxt,"brochureH5ShowCount",map);
	}

	/**
	 * 设置webview的setting
	 */
	protected void initSetting() {
		WebSettings settings = webview.getSettings();
		// JavaScript must stay enabled for the share, logout and navigation bridges to work.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置默认的编码格式
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDisplayZoomControls(false);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// On any SSL error the load is cancelled, so that page does not show.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// tel: links open the dialer instead of loading; returning false lets every other
				// URL load in this WebView.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse(url));
					startActivity(intent);
					return true;
				}

				return false;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);

				// Runs on every resource load, so share info is sent again many times; if the meta
				// tag is missing, the script fails and nothing is sent.
				view.loadUrl("javascript:window.android_book.OnShareBook"
						+ "(document.querySelector('meta[name=\"share_info\"]').getAttribute('content'));");

				LogUtils.d(url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The header follows the page title, and is cleared when the page has none.
				String title = view.getTitle();
				if (!TextUtils.isEmpty(title)) {
					tv_title.setText(title);

				} else {
					tv_title.setText("");
				}

			}
		};

		webview.setWebViewClient(webViewClient);
		// js注册
		webview.addJavascriptInterface(new OpenBrokerDetail(), "clientAndroid");
		webview.addJavascriptInterface(new ShareBookInterface(), "android_book");
		webview.addJavascriptInterface(new LogoutInterface(), "android_logout");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			// 会在webview里面回退
			webview.goBack();
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出并通知刷新我的楼书页
			toMyBook();
		}
		// super.onKeyDown is still called after toMyBook, so the default back handling also runs.
		return super.onKeyDown(keyCode, event);
	}

	private void toMyBook() {
        EventBus.getDefault().post(new MyBookEvent("刷新我的楼书页"));
		finish();
	}

	@Override
	@OnClick({ R.id.btn_back, R.id.tv_right, R.id.tv_reload })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:// 返回
			// Mirrors the hardware back key: step back in history, otherwise notify and finish.
			if (webview != null && webview.canGoBack()) {
				webview.goBack();
			} else {
				toMyBook();
			}
			break;
		case R.id.tv_reload:

			if (webview != null) {
				// A null URL means nothing was ever loaded because there was no network at start,
				// so the full setup is run; otherwise the current page reloads.
				if (webview.getUrl() == null) {
					findViewById();
				} else {
					webview.reload();
				}
			}
			break;
		case R.id.tv_right:// 分享

			// Listeners are bound again on each click, and the share fields are read only when a
			// target is tapped, so the latest share info is used.
			shareDialog.setOnWeChatShare(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					sharePlatform.share("WeChatShare",shareTitle,shareDesc,imagePath,shareUrl);
					shareDialog.dismiss();

				}
			});

			shareDialog.setOnWeChatFriendShare(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					sharePlatform.share("WeChatMomentsShare",shareTitle,shareDesc,imagePath,shareUrl);
					shareDialog.dismiss();

				}
			});
			shareDialog.setOnCancleListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					shareDialog.dismiss();
				}
			});
			shareDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 注册js调用java
	 * 
	 */
	private class ShareBookInterface {
		@JavascriptInterface
		public void OnShareBook(String html) {
			if (html != null) {
				Message msg = Message.obtain();
				msg.what = Constants.NBAN_SEND_THREAD_DATA;
				msg.obj = html;
				handler.sendMessage(msg);
			}

		}
	}

	private class LogoutInterface {
		@JavascriptInterface
		public void logoutData(String html) {

			if (html != null) {
				try {
					LogUtils.d("js调用此方法的时候 退出登录");
		
					JSONObject loginOut=new JSONObject();
					loginOut.put("code", CodeUtils.instance().CODE_PLEASE_RELOGIN);
					loginOut.put("msg", html);
					MyActivityManager.getInstance().finishAllActivity();
					JsonErrorUtil.instance().toLogin(loginOut.toString(), ctxt);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Each method opens one screen for page script; clickOnAndroid and click2BrokerDetail both
	 * open BrokerDetailActivity.
	 */
	public final class OpenBrokerDetail {

		@JavascriptInterface
		public void clickOnAndroid() { // 与js交互时用到的方法，在js里直接调用的

			openActivity(BrokerDetailActivity.class);
		}

		@JavascriptInterface
		public void click2MyScore() { // 与js交互时用到的方法，在js里直接调用的

			openActivity(MyScoreActivity.class);
		}

		@JavascriptInterface
		public void click2BrokerDetail() { // 与js交互时用到的方法，在js里直接调用的
			openActivity(BrokerDetailActivity.class);
		}
	}

}
