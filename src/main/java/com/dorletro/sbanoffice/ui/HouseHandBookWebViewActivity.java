/*
 * Shows a handbook web page chosen by an id from the launching intent, with a share button that
 * appears only once the page supplies share info. onCreate reads the id, then findViewById shows
 * either the no-network view or a configured WebView loading the URL built from that id. On each
 * resource load the client runs a script that reads the page's share_info meta content and passes
 * it to the android_hand_book bridge. The bridge posts it to the handler, which parses it into the
 * share fields and shows or hides the share button. Clicking that button hands the current field
 * values to the share dialog.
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

import org.json.JSONException;
import org.json.JSONObject;

public class HouseHandBookWebViewActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.webView)
	private ProgressWebView webview;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	@ViewInject(R.id.view_no_network)
	private View includeNoNetwork;
	/**
	 * Stays 0 when the intent has no "bundle" extra or the bundle has no "id" key, because
	 * Bundle.getInt falls back to 0.
	 */
	private int id;
	private ShareDialog shareDialog;
	private SharePlatform sharePlatform;

	/**
	 * These four fields hold whatever the handler last parsed and start empty; the share dialog
	 * reads them at the moment a share option is tapped.
	 */
	private String shareTitle = "";
	private String shareDesc = "";
	private String imagePath = "";
	private String shareUrl = "";

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constants.NBAN_SEND_THREAD_DATA:
				String obj = (String) msg.obj;
				try {
					// optString returns "" for a missing key, so a payload without "link" hides
					// the button. Malformed JSON is only printed, leaving the earlier values and
					// button state in place.
					JSONObject jsonObject = new JSONObject(obj);
					shareTitle = jsonObject.optString("title");
					shareDesc = jsonObject.optString("content");
					shareUrl = jsonObject.optString("link");
					imagePath = jsonObject.optString("img");
					// Example: {"title":"A","link":""} gives an empty shareUrl, so the share
					// button is set to GONE.
					if (!TextUtils.isEmpty(shareUrl)) {
						tv_right.setVisibility(View.VISIBLE);
					} else {
						tv_right.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_book_webview);
		ViewUtils.inject(this);
		getData();
		findViewById();
		// The dialog and platform are built after findViewById, so nothing loaded by the WebView
		// can reach the share click before they exist.
		shareDialog = new ShareDialog(ctxt).builder();
		sharePlatform = new SharePlatform(ctxt);
	}

	private void getData() {
		if (getIntent() != null) {
			Bundle b = getIntent().getBundleExtra("bundle");
			if (b != null) {
				id = b.getInt("id");
			}
		}
	}

	@Override
	protected void findViewById() {
		// When offline, neither the settings, the client, the bridges nor the URL are set up; reload
		// repeats this check while nothing has been loaded.
		if (!Utils.netWork(ctxt)) {
			// 没网络，需要显示没网络界面
			webview.setVisibility(View.GONE);
			includeNoNetwork.setVisibility(View.VISIBLE);
		} else {
			webview.setVisibility(View.VISIBLE);
			includeNoNetwork.setVisibility(View.GONE);
			initView();
		}
		// The share button is reset to hidden on every call, including reloads through this
		// method; it reappears only after the handler parses a non-empty link.
		tv_right.setBackgroundResource(R.drawable.icon_share);
		tv_right.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		initSetting();
		// The URL is the base handbook address with the numeric id appended; for example, id 12
		// appends "12". The same string is logged below under the "url" key of the analytics
		// event.
		webview.loadUrl(Urls.instance().PHONE_HAND_BOOK + id);
		HashMap<String, String> map = new HashMap<>();
		map.put("url", Urls.instance().PHONE_HAND_BOOK + id);
		MobclickAgent.onEvent(ctxt, "handBookH5ShowCount", map);
	}

	protected void initSetting() {
		WebSettings webSettings = webview.getSettings();

		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置编码格式
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setLoadsImagesAutomatically(true); // 设置自动加载图片
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		// 支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 支持定位
		webSettings.setGeolocationEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		// 开启DOM存储功能
		webSettings.setDomStorageEnabled(true);
		// 不显示缩放按钮
		webSettings.setDisplayZoomControls(false);
		// 支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any SSL error cancels that load, and no error page or prompt is shown.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A tel: link opens the dialer with the number filled in, and returning true stops
				// the WebView from loading it. Any other URL returns false and loads in the
				// WebView.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse(url));
					startActivity(intent);
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				// Runs after every resource, so the bridge can be called many times per page and
				// the handler reparses each time. When the page has no share_info meta tag,
				// querySelector yields null and the script throws inside the page, so the bridge
				// is not called.
				view.loadUrl("javascript:window.android_hand_book.OnShareBook(document.querySelector('meta[name=\"share_info\"]').getAttribute('content'));");
				LogUtils.d(url);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// An empty or missing page title clears the title bar instead of leaving the
				// previous page's title.
				String title = view.getTitle();// 网页的名称
				if (!TextUtils.isEmpty(title)) {
					tv_title.setText(title);
				} else {
					tv_title.setText("");
				}

			}
		};
		webview.setWebViewClient(webViewClient);
		// Page scripts reach these objects as window.clientAndroid, window.android_logout and
		// window.android_hand_book.
		webview.addJavascriptInterface(new OpenBrokerDetail(), "clientAndroid");
		webview.addJavascriptInterface(new LogoutInterface(), "android_logout");
		webview.addJavascriptInterface(new ShareBookInterface(),
				"android_hand_book");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only when there is none does it finish the
		// activity before passing the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			toLeaseProposalActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 关闭当前页面
	 */
	private void toLeaseProposalActivity() {
		finish();
	}

	@OnClick({ R.id.btn_back, R.id.tv_right, R.id.tv_reload })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:
			// A null URL means nothing was ever loaded, for example when the screen opened
			// offline, so the setup is re-run to check the network again. Otherwise the current
			// page is reloaded.
			if (webview != null && webview.getUrl() == null) {
				findViewById();
			} else if (webview != null) {
				webview.reload();
			}
			break;
		case R.id.btn_back:
			if (webview != null && webview.canGoBack()) {
				webview.goBack();
			} else {
				toLeaseProposalActivity();
			}
			break;
		case R.id.tv_right:
			// The listeners are reattached on every click, and each one reads the share fields
			// only when tapped.
			shareDialog.setOnWeChatShare(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					sharePlatform.share("WeChatShare", shareTitle,
							shareDesc, imagePath, shareUrl);
					shareDialog.dismiss();
				}
			});

			shareDialog.setOnWeChatFriendShare(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					sharePlatform.share("WeChatMomentsShare",
							shareTitle, shareDesc, imagePath, shareUrl);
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
	 * Lets page JavaScript open native screens through window.clientAndroid; clickOnAndroid and
	 * click2BrokerDetail both open the broker detail screen.
	 */
	public final class OpenBrokerDetail {
		@JavascriptInterface
		public void clickOnAndroid() {
			HouseHandBookWebViewActivity.this
					.openActivity(BrokerDetailActivity.class);
		}

		@JavascriptInterface
		public void click2MyScore() {
			HouseHandBookWebViewActivity.this
					.openActivity(MyScoreActivity.class);
		}

		@JavascriptInterface
		public void click2BrokerDetail() {
			HouseHandBookWebViewActivity.this
					.openActivity(BrokerDetailActivity.class);
		}
	}

	private class LogoutInterface {
		/**
		 * js 调此方法 退出登录
		 */
		@JavascriptInterface
		public void logoutData(String msg) {
			// A null msg is ignored. Otherwise it builds {"code": relogin code, "msg": msg},
			// closes every activity tracked by MyActivityManager, then hands the JSON to toLogin.
			JSONObject jsonObject = null;
			if (msg != null) {
				try {
					LogUtils.d("js调用此方法的时候 退出登录");
					jsonObject = new JSONObject();
					jsonObject.put("code", CodeUtils.instance().CODE_PLEASE_RELOGIN);
					jsonObject.put("msg", msg);
					// 处理退出登录相关代码
					MyActivityManager.getInstance().finishAllActivity();
					JsonErrorUtil.instance().toLogin(jsonObject.toString(),
							HouseHandBookWebViewActivity.this.ctxt);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private class ShareBookInterface {
		/**
		 * js 调用原生分享的方法
		 */
		@JavascriptInterface
		public void OnShareBook(String msg) {
			// Bridge methods are invoked off the main thread, so the payload goes to the handler
			// rather than updating views here; a null payload is dropped.
			if (msg != null) {
				Message message = Message.obtain();
				message.what = Constants.NBAN_SEND_THREAD_DATA;
				message.obj = msg;
				handler.sendMessage(message);
			}
		}

	}
}
