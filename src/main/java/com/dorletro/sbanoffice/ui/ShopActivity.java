/*
 * Score store screen: a ProgressWebView loads the broker-score page with the stored userId,
 * userName and token, under a header filled from SharedPreferences with photo, real name, level
 * and score. The back button and the hardware back key step back through the page history before
 * closing the screen. JavaScript bridges let the page open broker, score and building screens or
 * force a logout, and a WebViewReloadEvent reloads the page. Destroying the screen destroys the
 * WebView and posts RefreshIndexHomeDataEvent.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.WebViewReloadEvent;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MyActivityManager;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */
public class ShopActivity extends BaseActivity {

	@ViewInject(R.id.pwv)
	private ProgressWebView webview;
	@ViewInject(R.id.btn_back)
	private ImageView btn_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	/**
	 * Created in findViewById before initView runs, since initView, initData and loadWebViewUrl
	 * all read preferences through it.
	 */
	private SharedPreferencesUtils utils;
	@ViewInject(R.id.photo)
	private CircleImageView photo;
	@ViewInject(R.id.tv_username)
	private TextView tv_username;
	@ViewInject(R.id.tv_broker)
	private TextView tv_broker;
	@ViewInject(R.id.tv_broker_score)
	private TextView tv_broker_score;

	@ViewInject(R.id.iv_level)
	private ImageView iv_level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		// Injection must precede findViewById, whose initView call uses the injected views.
		ViewUtils.inject(this);
		findViewById();
	}

	@Override
	protected void findViewById() {
		utils = new SharedPreferencesUtils(ctxt);
		// initView is called from here, after utils exists, instead of from onCreate.
		initView();
		//商城点击统计
		MobclickAgent.onEvent(ctxt, "ShopClickCount");
	}

	private void initData() {
		// Photo and name are set only when stored; otherwise the layout's defaults remain.
		if(!TextUtils.isEmpty(utils.getStringParam("imageUrl"))){
		Glide.with(ctxt).load(utils.getStringParam("imageUrl")).placeholder(R.drawable.no_image_for_client).error(R.drawable.no_image_for_client).into(photo);
		}
		if(!TextUtils.isEmpty(utils.getStringParam("realName"))){
			tv_username.setText(utils.getStringParam("realName"));
		}
		int level = utils.getIntParam("level");
		int score = utils.getIntParam("score");
		tv_broker.setText(Utils.getLevel(level));
		Utils.setLevelPicLittle(iv_level,level);
		// The level drives both the label and the small badge; e.g. a stored score of 150 shows
		// 150积分.
		tv_broker_score.setText(score+"积分");
	}

    @Override
	protected void initView() {
		tv_title.setText(getResources().getString(R.string.score_store));
		btn_back.setOnClickListener(new View.OnClickListener() {  //返回  
			@Override
			public void onClick(View v) {  
			     // Steps back through the web history while there is any; only on the first page
			     // does the button close the screen.
			     if(webview!=null&&webview.canGoBack()){   //如果webview可以回退   
			    	   webview.goBack(); //webview回退  
			     }else {
			    	finish();
			    }
			} 
			});
		initData();
		photo.setBorderWidth(4);
		photo.setBorderColor(getResources().getColor(R.color.white));
		// With no network at start the WebView gets neither initSetting's settings, client and two
		// bridges nor a URL; only the toast shows.
		if(Utils.netWork(ctxt)){
			initSetting();
			loadWebViewUrl();
			}else {
			ToastUtils.show(ctxt, R.string.no_network);
		}
		webview.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				 // Only the first ACTION_DOWN of back, not repeats, is handled; it is consumed
				 // only when the WebView can go back, otherwise returning false lets the activity
				 // handle back and close.
				 if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
					   if(webview!=null&&webview.canGoBack()){   //如果webview可以回退   
					    	   webview.goBack(); //webview回退  
					       return true;
					     }
		        }
				return false;
			}
		});
		// Exposed to page scripts as clientAndroid; unlike the two bridges in initSetting, it is
		// added even without network.
		webview.addJavascriptInterface(new OpenBrokerDetail(),"clientAndroid");
	}
	private void loadWebViewUrl() {
		// Nothing loads until a userId is stored. userName and token are appended
		// URL-encoded.
		if (!TextUtils.isEmpty(utils.getStringParam("userId"))) {
			String userId = utils.getStringParam("userId");
			String userName = utils.getStringParam("userName");
			LogUtils.d(Urls.instance().PHONE_GET_BROKER_SCORE+"?userId="+userId+"&userName="+userName);
			webview.loadUrl(Urls.instance().PHONE_GET_BROKER_SCORE+"?userId="+userId+"&userName="+Uri.encode(userName)+"&token="+Uri.encode(utils.getStringParam("token")));
		}
	}
    @Override
    protected void onDestroy() {
            super.onDestroy();
            	// Nulling after destroy lets later handlers such as onShowWebViewReloadEvent,
            	// which check for null, skip the released WebView.
            	if (webview != null) {
                    webview.destroy();
                    webview = null;
           }
            	// Posted on every destroy, whether or not the page ever loaded.
            	EventBus.getDefault().post(new EventMap.RefreshIndexHomeDataEvent(34, "刷新首页"));
    }
	
	protected void initSetting() {
		WebSettings webSetings = webview.getSettings();
		// With no cache every load fetches the page again, so score and content reflect the
		// server's current state.
		webSetings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		webSetings.setDefaultTextEncodingName("UTF-8");
		webSetings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetings.setLoadsImagesAutomatically(true);// 设置页面自动加载图片
		// 设置网页自适应移动端屏幕，宽度适应网页，必须同时支持Overview(概述)
		webSetings.setUseWideViewPort(true);
		webSetings.setLoadWithOverviewMode(true);
		webSetings.setSaveFormData(true);// 保存表单数据
		// JavaScript must be on for page scripts to call the bridge objects added below and in
		// initView.
		webSetings.setJavaScriptEnabled(true);
		webSetings.setAppCacheEnabled(true);
		webSetings.setGeolocationEnabled(true);
		webSetings.setLoadsImagesAutomatically(true);// 设置图片自动加载
		webSetings.setDomStorageEnabled(true);
		webSetings.setDisplayZoomControls(false);// 隐藏缩放按钮
		webSetings.setBuiltInZoomControls(true);// 启用内置缩放功能
		webSetings.setSupportZoom(true);// 可以缩放
		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 证书错误时取消加载
				super.onReceivedSslError(view, handler, error);
			}

			/**
			 * 打印加载的资源地址
			 */
			@Override
			public void onLoadResource(WebView webView, String s) {
				super.onLoadResource(webView, s);
				LogUtils.d(s);
			}


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links open the dialer with the number filled in instead of being loaded;
				// ACTION_DIAL does not place the call. Any other URL returns false, so the WebView
				// loads it itself.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
					return true;
				}else {
					return false;
				}
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The header shows the page's own title, falling back to the store name when the
				// page has none.
				String title = view.getTitle();
				if (!TextUtils.isEmpty(title)) {
					tv_title.setText(title);
					if (title.equals(ShopActivity.this.getResources().getString(R.string.score_store))) {
						btn_back.setVisibility(View.VISIBLE);
					} else {
						btn_back.setVisibility(View.VISIBLE);
					}
				} else {
					tv_title.setText(getResources().getString(R.string.score_store));
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		};
		webview.setWebViewClient(webViewClient);
		//登出
		webview.addJavascriptInterface(new LogoutInterface(), "android_logout");
		//楼盘详情
		webview.addJavascriptInterface(new ToBuildilngDetailInterface(), "android_to_building_detail");
	}
	private class ToBuildilngDetailInterface {
		@JavascriptInterface
		public void onBuildingDetail(int buildingId) {
			Bundle bundle = new Bundle();
			bundle.putInt("buildingId", buildingId);
			openActivity(BuildingDetailActivity3.class, bundle);
		}
	}

	private class LogoutInterface {
		@JavascriptInterface
		public void logoutData(String message) {
			// A null message is ignored. Otherwise a relogin reply is built as JSON with code
			// CODE_PLEASE_RELOGIN and the page's message, every activity tracked by
			// MyActivityManager is finished, and the JSON goes to JsonErrorUtil.toLogin with this
			// activity's context.
			if (message != null) {
				try {
					LogUtils.d("js调用此方法的时候 退出登录");
					JSONObject js = new JSONObject();
					js.put("code", CodeUtils.instance().CODE_PLEASE_RELOGIN);
					js.put("msg", message);
					MyActivityManager.getInstance().finishAllActivity();
					JsonErrorUtil.instance().toLogin(js.toString(), ctxt);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 网页刷新事件
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onShowWebViewReloadEvent(WebViewReloadEvent registerCodeDataEvent) {
		LogUtils.d("商城刷新");
		// Rebuilds the same URL as loadWebViewUrl; skipped once onDestroy has nulled webview or
		// when no userId is stored. Each reload also counts as a store click.
		if (webview!=null&&!TextUtils.isEmpty(utils.getStringParam("userId"))) {
			String userId = utils.getStringParam("userId");
			String userName = utils.getStringParam("userName");
			LogUtils.d(Urls.instance().PHONE_GET_BROKER_SCORE+"?userId="+userId+"&userName="+userName);
			webview.loadUrl(Urls.instance().PHONE_GET_BROKER_SCORE+"?userId="+userId+"&userName="+Uri.encode(userName)+"&token="+Uri.encode(utils.getStringParam("token")));
			//商城点击统计
			MobclickAgent.onEvent(ctxt, "ShopClickCount");
		}
	}

	/**
	 * webview与app的交互桥梁：web调用此JavaScriptInterface接口来调用android原生的方法
	 */
	public final class OpenBrokerDetail {
		@JavascriptInterface
		public void clickOnAndroid() {
			// clickOnAndroid and click2BrokerDetail both open BrokerDetailActivity without extras.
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
}
