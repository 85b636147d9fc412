/*
 * Shows a building's or a house's VR tour in an X5WebView, records the visit and lets the user
 * share it. onCreate reads the ids from the intent, loads the tour URL and posts a start record.
 * onDestroy posts a matching end record with the same random uuid. Share data is read from the
 * page's share_info meta tag by injected JavaScript and comes back through a JavaScript bridge,
 * then EventBus, then analysisData, which fills the share fields used by the share dialog. Other
 * bridges let the page force a re-login or open a building or house detail screen.
 */
package com.dorletro.sbanoffice.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.dialog.VRVideoWebViewDialog;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.share.ShareDialog;
import com.dorletro.sbanoffice.share.SharePlatformVrApiRecord;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MyActivityManager;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Calendar;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works in one of two modes chosen by buildingId: building mode when it is non-zero, house mode
 * otherwise. Every network call and URL below branches on that same test.
 */
public class VRVideoActivity extends BaseActivity implements View.OnClickListener{

    private @ViewInject(R.id.tv_right)TextView tv_right;
    private @ViewInject(R.id.webView)
    X5WebView webview;
    private @ViewInject(R.id.tv_title)TextView tv_title;
    private @ViewInject(R.id.view_no_data)View includeNoData;
    private @ViewInject(R.id.view_no_network)View includeNoNetwork;
    /**
     * Created on each showVRVideoWebViewDialog call; kept in a field so the dialog's own confirm
     * listener can cancel it.
     */
    private VRVideoWebViewDialog vrVideoWebViewDialog;
    private int buildingId;//楼盘id
    private int houseId;//房源id
    private int houseBuildingId;//楼盘id
    /**
     * Performs the actual platform share in the share dialog callbacks, using the four share
     * strings below.
     */
    private SharePlatformVrApiRecord mSharePlatformVrApiRecord;
    private ShareDialog shareDialog;
    /**
     * Start empty and are overwritten by analysisData each time the page reports share data, so a
     * share always uses the most recently parsed values.
     */
    private String shareTitle = "",shareDesc = "",imagePath = "",shareUrl = "";
    /**
     * Generated once per activity instance, so the start and end statistics calls from onCreate
     * and onDestroy carry the same identifier.
     */
    private String uuid;//虚拟看房记录的唯一id
    private int type = 3;
    /**
     * Set by findViewById to 1 in building mode and 2 in house mode, alongside destId.
     */
    private int role;
    /**
     * Holds buildingId in building mode and houseId in house mode.
     */
    private int destId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_video);
        shareDialog =new ShareDialog(ctxt).builder();
        mSharePlatformVrApiRecord=new SharePlatformVrApiRecord(ctxt);
        // Hyphens are stripped, so a value like 123e4567-e89b-... is sent as 32 hex characters.
        uuid=UUID.randomUUID().toString().replace("-","");
        initHardwareAccelerate();
        // Must run before findViewById, which already calls methods on the injected tv_right.
        ViewUtils.inject(this);
        // findViewById fills buildingId, so it must come before initView and the statistics branch
        // below, which both test it.
        findViewById();
        initView();
        // 统计进入VR看房时间
        if (buildingId != 0) {
            setVRStatisticsvrQueueHttpBuilding(sharedPreferencesUtils.getStringParam("token"));
        } else {
            setVRStatisticsvrQueueHttpHouse(sharedPreferencesUtils.getStringParam("token"));
        }
    }

    /**
     * Receives every BaseEvent and acts only on ShareInfoVrDataEvent, sending a share record for
     * the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareInfoVrDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.ShareInfoVrDataEvent) {
                if (buildingId != 0) {//楼盘
                    setHttpForBuildingVRShare(sharedPreferencesUtils
                            .getStringParam("token"));
                } else {//房源
                    setHttpForHouseVRShare(sharedPreferencesUtils
                            .getStringParam("token"));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveShareInfoVrDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.SaveShareInfoVrDataEvent) {
            }
        }
    }

    /**
     * Start record for building mode: the current time goes in the tenth argument and the eleventh
     * stays null. The building id is sent, with no house id.
     */
    private void setVRStatisticsvrQueueHttpBuilding(String token) {
        new PublicService(new RegisterView() {

            @Override
            public void success(int position, String obj) {
            }

            @Override
            public void showMessage(int position, int method) {
            }

            @Override
            public void showErrorMessage(int position, int method) {
            }
        }).onGetStatisticsvrQueue(token, "buildingvr", sharedPreferencesUtils
                .getStringParam("userId"),""+buildingId,null,
                uuid,sharedPreferencesUtils.getStringParam("userId"),null,"1","" + Calendar.getInstance().getTimeInMillis(),
                null, "0", "1");
    }
    /**
     * End record for building mode, called from onDestroy: the same arguments as the start call,
     * except the time moves from the tenth argument to the eleventh.
     */
    private void setVRStatisticsvrQueueHttpBuildingEnd(String token) {
        new PublicService(new RegisterView() {

            @Override
            public void success(int position, String obj) {
            }

            @Override
            public void showMessage(int position, int method) {
            }

            @Override
            public void showErrorMessage(int position, int method) {
            }
        }).onGetStatisticsvrQueue(token, "buildingvr", sharedPreferencesUtils
                .getStringParam("userId"),""+buildingId,null,
                uuid,sharedPreferencesUtils.getStringParam("userId"),null,"1",null,
                "" + Calendar.getInstance().getTimeInMillis(), "0", "1");
    }
    /**
     * Start record for house mode: sends houseBuildingId and houseId in place of buildingId, and
     * null as the last argument where building mode sends "1".
     */
    private void setVRStatisticsvrQueueHttpHouse(String token) {
        new PublicService(new RegisterView() {

            @Override
            public void success(int position, String obj) {
            }

            @Override
            public void showMessage(int position, int method) {
            }

            @Override
            public void showErrorMessage(int position, int method) {
            }
        }).onGetStatisticsvrQueue(token, "housevr", sharedPreferencesUtils
                .getStringParam("userId"),""+houseBuildingId,""+houseId,
                uuid,sharedPreferencesUtils.getStringParam("userId"),null,"1","" + Calendar.getInstance().getTimeInMillis(),
                null, "0", null);
    }
    /**
     * End record for house mode, the counterpart of setVRStatisticsvrQueueHttpHouse, with the time
     * in the eleventh argument.
     */
    private void setVRStatisticsvrQueueHttpHouseEnd(String token) {
        new PublicService(new RegisterView() {

            @Override
            public void success(int position, String obj) {
            }

            @Override
            public void showMessage(int position, int method) {
            }

            @Override
            public void showErrorMessage(int position, int method) {
            }
        }).onGetStatisticsvrQueue(token, "housevr", sharedPreferencesUtils
                .getStringParam("userId"),""+houseBuildingId,""+houseId,
                uuid,sharedPreferencesUtils.getStringParam("userId"),null,"1",null,
                "" + Calendar.getInstance().getTimeInMillis(), "0", null);
    }

    /**
     * Share record for house mode. It differs from the start record only by "1" in place of "0" in
     * the second-to-last argument. With no network it only shows a toast and sends nothing.
     */
    private void setHttpForHouseVRShare(String token) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            new PublicService(new RegisterView() {
                @Override
                public void success(int position, String obj) {
                    // An empty response is ignored. Otherwise toLogin inspects it first, and then
                    // the raw response is broadcast as SaveShareInfoVrDataEvent with code 31.
                    if (!TextUtils.isEmpty(obj)){
                        JsonErrorUtil.instance().toLogin(obj, VRVideoActivity.this);
                        EventBus.getDefault().post(new EventMap.SaveShareInfoVrDataEvent(31, obj));
                    }
                }

                @Override
                public void showMessage(int position, int method) {
                }

                @Override
                public void showErrorMessage(int position, int method) {
                }
            }).onGetStatisticsvrQueue(token, "housevr", sharedPreferencesUtils
                    .getStringParam("userId"),""+houseBuildingId,""+houseId,
                    uuid,sharedPreferencesUtils.getStringParam("userId"),null,"1","" + Calendar.getInstance().getTimeInMillis(),
                    null, "1", null);
        }
    }

    /**
     * Share record for building mode, like setHttpForHouseVRShare but with "buildingvr",
     * buildingId, an empty house id and "1" as the last argument.
     */
    private void setHttpForBuildingVRShare(String token) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            new PublicService(new RegisterView() {
                @Override
                public void success(int position, String obj) {
                    if (!TextUtils.isEmpty(obj)){
                        JsonErrorUtil.instance().toLogin(obj, VRVideoActivity.this);
                        EventBus.getDefault().post(new EventMap.SaveShareInfoVrDataEvent(31, obj));
                    }
                }

                @Override
                public void showMessage(int position, int method) {
                }

                @Override
                public void showErrorMessage(int position, int method) {
                }
            }).onGetStatisticsvrQueue(token, "buildingvr", sharedPreferencesUtils
                    .getStringParam("userId"),""+buildingId,"",
                    uuid,sharedPreferencesUtils.getStringParam("userId"),null,"1","" + Calendar.getInstance().getTimeInMillis(),
                    null, "1", "1");
        }
    }

    /**
     * Sets the hardware acceleration window flag before any view is injected or the web view loads
     * content.
     */
    private void initHardwareAccelerate() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    @Override
    protected void findViewById() {
        // The share button starts hidden and appears only once analysisData sees a non-empty link.
        tv_right.setBackgroundResource(R.drawable.icon_share);
        tv_right.setVisibility(View.GONE);
        if (getIntent() != null) {
            // The ids come from a Bundle stored under the "bundle" extra. getInt yields 0 for
            // absent keys, so a missing buildingId selects house mode.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                buildingId = bundle.getInt("buildingId");
                houseId = bundle.getInt("houseId");
                houseBuildingId = bundle.getInt("houseBuildingId");
            }
        }
        // Example: a bundle with houseId 7 and houseBuildingId 3 leaves buildingId at 0, giving
        // destId 7 and role 2.
        if (buildingId!=0){
            destId=buildingId;
            role=1;
        }else {
            destId=houseId;
            role=2;
        }
    }

    @Override
    protected void initView() {
        // The clients and JavaScript bridges must be installed before loadUrl so the first page
        // already has them.
        initSetting();
        if (Utils.netWork(ctxt)) {
            // A logged-in user id is required; without one the web view is hidden and the no-data
            // view is shown instead.
            if(!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("userId"))) {
                String mUserId = sharedPreferencesUtils.getStringParam("userId");
                String mUserName = sharedPreferencesUtils.getStringParam("userName");
                if (buildingId != 0) {
                    // Example: buildingId 42 loads VR_URL followed by
                    // 42?userId=...&userName=...&token=..., with each value escaped by Uri.encode.
                    webview.loadUrl(Urls.instance().VR_URL + buildingId + "?userId=" + Uri.encode(mUserId) + "&userName=" + Uri.encode(mUserName) + "&token=" + Uri.encode(sharedPreferencesUtils.getStringParam("token")));
                } else {
                    // House mode appends the house id to VR_URL_HOUSE and adds the parent building
                    // id as a plain buildingId query parameter.
                    webview.loadUrl(Urls.instance().VR_URL_HOUSE + houseId + "?userId=" + Uri.encode(mUserId) + "&userName=" + Uri.encode(mUserName) + "&token=" + Uri.encode(sharedPreferencesUtils.getStringParam("token"))
                    + "&buildingId=" + houseBuildingId);
                }
            }else {
                webview.setVisibility(View.GONE);
                includeNoData.setVisibility(View.VISIBLE);
            }

        } else {
            // With no network nothing is loaded, and the no-network view replaces the web view.
            webview.setVisibility(View.GONE);
            includeNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the VR guide dialog only while the isFirstVR preference is false, and sets it first,
     * so the dialog appears once across launches.
     */
    private void setVRVideoWebViewDialogShow(){
        if (!sharedPreferencesUtils.getBooleanParam("isFirstVR")){
            sharedPreferencesUtils.saveBoolean("isFirstVR",true);
            showVRVideoWebViewDialog();
        }
    }

    private void showVRVideoWebViewDialog(){
        vrVideoWebViewDialog=VRVideoWebViewDialog.createDialog(ctxt, new VRVideoWebViewDialog.VRVideoWebViewDialogListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button is handled; it closes the dialog.
                switch (v.getId()){
                    case R.id.public_dialog_confirm:
                        vrVideoWebViewDialog.cancel();
                        break;
                }
            }
        });
        vrVideoWebViewDialog.show();
    }

    @OnClick({R.id.btn_back,R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                // Back steps through the web view's history first and finishes the activity only
                // when there is nowhere left to go back to.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                }else {
                    finish();
                }
                break;
            case R.id.tv_right:
                // The listeners are set again on every tap, so each share reads the share fields
                // as they are at that moment.
                shareDialog.setOnWeChatShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSharePlatformVrApiRecord.share("WeChatShare",
                                shareTitle, shareDesc, imagePath, shareUrl);
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnWeChatFriendShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSharePlatformVrApiRecord.share("WeChatMomentsShare",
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before the end record is sent; the end record uses only ids,
        // the uuid and the token, not the web view.
        if (webview != null) {
            webview.destroy();
        }
        if (buildingId != 0) {
            setVRStatisticsvrQueueHttpBuildingEnd(sharedPreferencesUtils.getStringParam("token"));
        } else {
            setVRStatisticsvrQueueHttpHouseEnd(sharedPreferencesUtils.getStringParam("token"));
        }
    }

    protected void initSetting(){
        // Pages with certificate errors do not load, because the handler cancels the request.
        WebViewClient webClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // After every loaded resource, the page's share_info meta content is passed to
                // android_action.OnGetShareData. If the tag is missing, the script throws inside
                // the page and the bridge is not called.
                super.onLoadResource(view, url);
                //每加载一个资源 执行此js代码读取页面的分享数据
                view.loadUrl("javascript:window.android_action.OnGetShareData(document.querySelector('meta[name=\"share_info\"]').getAttribute('content'));");


                LogUtils.d(url);
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each page start shows the progress dialog, and onPageFinished dismisses it.
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismissProgressDialog();
            }
        };

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Empty titles are ignored, so the header keeps the last non-empty page title.
                if (!TextUtils.isEmpty(s)){
                    tv_title.setText(s);
                }
            }
        });

        webview.setWebViewClient(webClient);
        // Registers four bridge names. The same ToBuildingDetailInterface class backs both detail
        // names, so each name offers both onBuildingDetail and onHouseDetail.
        webview.addJavascriptInterface(new GetShareDataInterface(),"android_action");
        webview.addJavascriptInterface(new LogoutInterface(),"android_logout");
        webview.addJavascriptInterface(new ToBuildingDetailInterface(),"android_to_building_detail");
        webview.addJavascriptInterface(new ToBuildingDetailInterface(),"android_to_house_detail");
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. This lets analysisData change views even
     * though the bridge call that posts the event comes from the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareInfoDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.ShareInfoDataEvent) {
                analysisData(event.message);
            }
        }
    }

    /**
     * optString returns "" for missing keys. For example, {"title":"A","link":"x"} sets the title,
     * leaves the description and image empty and shows the share button. Malformed JSON is logged
     * and leaves the previous values in place.
     */
    private void analysisData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            shareTitle = jsonObject.optString("title");
            shareDesc = jsonObject.optString("content");
            String link = jsonObject.optString("link");
            shareUrl = link;
            imagePath = jsonObject.optString("img");
            LogUtils.d("title",shareTitle);
            LogUtils.d("content",shareDesc);
            LogUtils.d("link",link);
            LogUtils.d("imageUrl",imagePath);
            // A non-empty link both shows the share button and may trigger the one-time guide
            // dialog; an empty link hides the button again.
            if (!TextUtils.isEmpty(link)){
                tv_right.setVisibility(View.VISIBLE);
                setVRVideoWebViewDialogShow();
            }else {
                tv_right.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposed to the page as android_action. It forwards non-null share JSON as ShareInfoDataEvent
     * with code 29 rather than touching views directly.
     */
    private class GetShareDataInterface{
        @JavascriptInterface
        public void OnGetShareData(String data){
            if (data!=null){
                EventBus.getDefault().post(new EventMap.ShareInfoDataEvent(29, data));
            }
        }
    }

    /**
     * Exposed as android_logout. It wraps the page's message in a JSON object with the re-login
     * code and hands that to toLogin.
     */
    private class LogoutInterface{
        @JavascriptInterface
        public void logoutData(String data){
            if (data!=null){
                try {
                    LogUtils.d("js调用此方法的时候" +
                            " 退出登录");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code",CodeUtils.instance().CODE_PLEASE_RELOGIN);
                    jsonObject.put("msg",data);
                    // All activities are finished before toLogin runs, which uses ctxt rather than
                    // this activity.
                    MyActivityManager.getInstance().finishAllActivity();
                    JsonErrorUtil.instance().toLogin(jsonObject.toString(),ctxt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens native detail screens from the page. The id arrives as a string and is parsed with
     * Integer.valueOf, so a non-numeric value throws NumberFormatException.
     */
    public class ToBuildingDetailInterface{
        @JavascriptInterface
        public void onBuildingDetail(String data){
            LogUtils.d("打开楼盘页:"+data);

            Bundle bundle=new Bundle();
            // The building screen reads the key "buildingId", while the house screen below is
            // given "house_id".
            bundle.putInt("buildingId", Integer.valueOf(data));
            openActivity(BuildingDetailActivity3.class,bundle);
        }

        @JavascriptInterface
        public void onHouseDetail(String data){
            LogUtils.d("打开房源页:"+data);

            Bundle bundle=new Bundle();
            bundle.putInt("house_id", Integer.valueOf(data));
            openActivity(HouseDetailActivity3.class,bundle);
        }
    }
}
