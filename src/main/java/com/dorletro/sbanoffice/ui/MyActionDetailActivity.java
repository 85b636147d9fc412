/*
 * Shows a web page in an X5 WebView under a native title bar with back, reload and share buttons,
 * and links the page to native screens. The page URL comes from the "linkUrl" entry of the
 * intent's "bundle" extra; when a userId is stored in shared preferences, userId, userName and
 * token are appended as query parameters. After each page finishes, injected JavaScript reads the
 * page's share_info meta tag and passes it through a JavaScript interface to a main-thread
 * Handler, which stores the share fields and shows the share button when a link is present. File
 * inputs in the page open a photo dialog, and the camera or gallery result comes back through
 * onActivityResult to the static mFilePathCallback.
 */
package com.dorletro.sbanoffice.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.dialog.PhotoSelectDialog;
import com.dorletro.sbanoffice.share.ShareDialog;
import com.dorletro.sbanoffice.share.SharePlatform;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.AndroidBug5497Workaround;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.GetPathFromUri4kitkat;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MyActivityManager;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActionDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MyActionDetailActivity.class.getSimpleName();
    /**
     * 拍照成功
     */
    private static final int REQUEST_CODE_TAKE_PICETURE = 11;
    /**
     * 请求照片
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 12;
    /**
     * 请求权限
     */
    private static final int REQUEST_CODE_PERMISSION = 13;

    @ViewInject(R.id.webView)
    private X5WebView webview;

    @ViewInject(R.id.view_no_network)
    private View includeNoNetwork;
    @ViewInject(R.id.view_no_data)
    private View includeNoData;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;


    /**
     * Target file for the camera capture. takeForPicture sets it before launching the camera, and
     * takePictureResult reads it back because the camera writes there instead of returning data.
     * It is null until a photo has been requested.
     */
    private File picturefile;
    private ShareDialog shareDialog;
    private SharePlatform sharePlatform;
    /**
     * Pending WebView file-chooser callback. It is raw-typed so it can hold the Uri[] callback
     * from onShowFileChooser or the single-Uri callback from the openFileChooser overloads. It is
     * reset to null whenever null is delivered to it.
     */
    public static ValueCallback mFilePathCallback;
    private PhotoSelectDialog photoSelectDialog;

    /**
     * Share fields start empty. The handler fills title, description and image from the page's
     * share_info, and findViewById fills shareUrl from the intent; the share dialog reads all four
     * when tapped.
     */
    private String shareTitle = "";
    private String shareDesc = "";
    private String imagePath = "";
    private String shareUrl = "";

    /**
     * SharedPreferences存储存储
     */
    private  SharedPreferencesUtils utils;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_my_action_detail);
        /**软键盘遮挡问题的解决*/
        AndroidBug5497Workaround.assistActivity(MyActionDetailActivity.this);
        utils = new SharedPreferencesUtils(ctxt);
        this.photoSelectDialog = new PhotoSelectDialog(ctxt).builder();
        // Injection must run before findViewById, which uses tv_right and webview at once and
        // would hit nulls otherwise.
        ViewUtils.inject(this);
        findViewById();
        // Asks for camera permission with request code 131, the only code
        // onRequestPermissionsResult handles itself.
        PermissionUtils.isCameraPermission(this,131);
        shareDialog = new ShareDialog(ctxt).builder();
        sharePlatform = new SharePlatform(ctxt);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code go to the superclass unchanged.
        if (requestCode != 131) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Only the first permission's result is checked. An empty result array, as when the
            // request is interrupted, shows nothing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(ctxt,"相机、相册、上传权限：如果不允许，你将无法在商办帮中使用认证和发布房源等功能");
                // When PermissionUtils.shouldShowPermissions reports false, the app details
                // settings screen opens so the user can grant the permission by hand.
                if (!PermissionUtils.shouldShowPermissions(this, permissions)) {
                    //不再提示进入设置页面
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    startActivity(intent);
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Constants.NBAN_SEND_THREAD_DATA) {
                String json = (String) msg.obj;
                try {
                    // Example: {"title":"A","content":"B","link":"x","img":"y"} sets the three
                    // share fields and shows the share button. optString returns "" for a missing
                    // key, so JSON without "link" hides the button.
                    JSONObject object = new JSONObject(json);
                    shareTitle = object.optString("title");
                    shareDesc = object.optString("content");
                    // The link is used only to decide visibility; sharing still uses shareUrl
                    // taken from the intent.
                    String link = object.optString("link");
                    imagePath = object.optString("img");
                    LogUtils.d("title", shareTitle);
                    LogUtils.d("content", shareDesc);
                    LogUtils.d("link", link);
                    LogUtils.d("imageUrl", imagePath);
                    if (!TextUtils.isEmpty(link)) {
                        tv_right.setVisibility(View.VISIBLE);
                    }else {
                        tv_right.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void findViewById() {
        //请求到的跳转html地址
        String linkUrl;

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");

            // With no bundle or no linkUrl, shareUrl stays empty and initView shows the no-data
            // view.
            if (bundle != null) {
                //请求到的跳转html地址
                linkUrl = bundle.getString("linkUrl");
                //商办帮h5页面跳转带参数的链接  判断userId可以直接进行加载并且可以实现分享功能
                shareUrl = linkUrl;
                LogUtils.d("linkUrl:" +linkUrl);
            }
        }

        //开启分享
        tv_right.setBackgroundResource(R.drawable.icon_share);
        // The share button stays hidden until a loaded page reports a non-empty link through the
        // handler.
        tv_right.setVisibility(View.GONE);


        // Network is checked here and again in initView. The reload button calls this method again
        // when nothing has loaded yet.
        if (!Utils.netWork(ctxt)) {
            webview.setVisibility(View.GONE);
            includeNoNetwork.setVisibility(View.VISIBLE);
        } else {
            webview.setVisibility(android.view.View.VISIBLE);
            includeNoNetwork.setVisibility(View.GONE);
            initView();
        }

    }

    @Override
    protected void initView() {
        // Clients and JavaScript interfaces are installed before any loadUrl so the first page
        // already has them. This runs each time initView does.
        initSetting();

        if (Utils.netWork(ctxt)) {
            if (!TextUtils.isEmpty(shareUrl)) {

                if (!TextUtils.isEmpty(utils.getStringParam("userId"))) {
                    String userId = utils.getStringParam("userId");
                    String userName = utils.getStringParam("userName");
                    LogUtils.d(shareUrl + "?userId=" + userId + "&userName=" + userName);
                    webview.loadUrl(shareUrl + "?userId=" + userId + "&userName=" + Uri.encode(userName)+"&token=" + Uri.encode(utils.getStringParam("token")));
                } else {
                    webview.loadUrl(shareUrl);
                }
            } else {
                webview.setVisibility(android.view.View.GONE);
                includeNoData.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            webview.setVisibility(android.view.View.GONE);
            includeNoNetwork.setVisibility(android.view.View.VISIBLE);
        }

    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initSetting() {

        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时交由默认处理（取消加载）
                super.onReceivedSslError(view, handler, error);
            }

            //跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //跳转拨号页面
                if (url.startsWith("tel:")) {
                    // tel: links open the dialer with the number filled in. Returning true stops
                    // the WebView from loading them; every other URL returns false and loads in
                    // place.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                //return false; 加载这个URL由当前WebView处理，如果返回为true，说明你自己想自定义处理url
                return false;
            }

            //资源
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtils.d(url);
            }

            //页面开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress dialog is shown on every page start and dismissed in
                // onPageFinished.
                showProgressDialog();
            }

            //页面结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //在这里执行你想调用的js函数 返回数据给android  初始化
                dismissProgressDialog();
                // Reads the content attribute of meta[name="share_info"] and passes it to
                // OnGetShareData on the "android_action" interface. If the page has no such tag,
                // querySelector returns null and the script throws, so no share data arrives for
                // that page.
                view.loadUrl("javascript:window.android_action.OnGetShareData(document.querySelector('meta[name=\"share_info\"]').getAttribute('content'));");

            }

        };

        WebChromeClient wcc = new WebChromeClient() {
            //标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The native title bar follows the page's document title.
                tv_title.setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.e(TAG,"--------调用onShowFileChooser");
                showPhotoSelectDialog();
                mFilePathCallback = filePathCallback;
                return true;
            }

            // Single-Uri overloads of openFileChooser. They store a callback that expects one Uri,
            // not an array.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                showPhotoSelectDialog();
                mFilePathCallback = valueCallback;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                showPhotoSelectDialog();
                mFilePathCallback = valueCallback;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                LogUtils.e(TAG,"--------调用openFileChooser");
                showPhotoSelectDialog();
                mFilePathCallback = valueCallback;
            }
        };

        webview.setWebChromeClient(wcc);
        webview.setWebViewClient(wvc);

        //执行交互  js  调用此方法的时候 分享按钮显示
        webview.addJavascriptInterface(new GetShareDataInterface(), "android_action");//android_action   OnGetShareData

        //执行交互  js  调用此方法的时候 你的积分 马上领取 跳转
        webview.addJavascriptInterface(new ToMyScoreInterface(), "clientAndroid");//clientAndroid  click2MyScore

        webview.addJavascriptInterface(new LogoutInterface(), "android_logout");//android_logout  logoutData

        //执行交互  js  调用此方法的时候 商办帮等选项  跳转楼盘详情
        webview.addJavascriptInterface(new ToBuildilngDetailInterface(), "android_to_building_detail");//android_to_building_detail  onBuildingDetail

    }

    /**
     * js调用
     */
    public final class OpenBrokerDetail {

        // 跳转至经纪人详情界面
        @JavascriptInterface
        public void clickOnAndroid() {
            // Opens BrokerDetailActivity with no extras.
            openActivity(BrokerDetailActivity.class);
        }

        // 跳转至我的积分界面
        @JavascriptInterface
        public void click2MyScore() {
            // Opens MyScoreActivity with no extras.
            openActivity(MyScoreActivity.class);
        }

        // 跳转至经纪人详情界面
        @JavascriptInterface
        public void click2BrokerDetail() {
            // Opens BrokerDetailActivity with no extras, the same as clickOnAndroid.
            openActivity(BrokerDetailActivity.class);
        }

    }

    /**
     * 发送消息-分享
     */
    private class GetShareDataInterface {
        @SuppressLint("HandlerLeak")
        @JavascriptInterface
        public void OnGetShareData(String str) {
            // A null string from the page is ignored. Otherwise the string goes to the handler
            // because this method runs off the UI thread.
            if (str != null) {
                Message msg = Message.obtain();
                msg.what = Constants.NBAN_SEND_THREAD_DATA;
                msg.obj = str;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 跳转界面- click2MyScore
     */
    private class ToMyScoreInterface {
        @JavascriptInterface
        public void click2MyScore() {
            // Opens the score screen when the page calls clientAndroid.click2MyScore().
            openActivity(MyScoreActivity.class);
        }
    }

    /**
     * 商办帮等出现掉线需要登录
     */
    private class LogoutInterface {
        @JavascriptInterface
        public void logoutData(String msg) {
            // A null message from the page does nothing.
            if (msg != null) {
                try {
                    LogUtils.d("js调用此方法的时候 退出登录");
                    JSONObject object = new JSONObject();
                    object.put("code", CodeUtils.instance().CODE_PLEASE_RELOGIN);
                    object.put("msg", msg);
                    //关闭
                    MyActivityManager.getInstance().finishAllActivity();
                    JsonErrorUtil.instance().toLogin(object.toString(), ctxt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 商办帮等跳转 to-building-detail
     */
    private class ToBuildilngDetailInterface {
        @JavascriptInterface
        public void onBuildingDetail(int id) {
            // The id the page passes goes to BuildingDetailActivity3 under the key "buildingId".
            Bundle bundle = new Bundle();
            bundle.putInt("buildingId",id);
            openActivity(BuildingDetailActivity3.class,bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera and gallery request codes are handled; other results are ignored here.
        switch (requestCode){
            case REQUEST_CODE_TAKE_PICETURE:
                takePictureResult(resultCode);
                break;
            case REQUEST_CODE_PICK_PHOTO:
                takePhotoResult(resultCode,data);
                break;
            default:break;
        }
    }

    /**
     * Does nothing when no chooser is pending, for example when the activity was started for
     * another reason.
     */
    private void takePhotoResult(int resultCode, Intent data) {
        Uri[] result = null;
        if (mFilePathCallback != null) {
            Uri fileUri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                fileUri = data.getData();
            }
            if (fileUri != null) {
                String filePath = GetPathFromUri4kitkat.getPath(this, fileUri);
                Uri file = Uri.fromFile(new File(filePath));
                // Above API 18 the Uri goes in a one-element array, otherwise it is passed on its
                // own. The choice follows the SDK level, not which chooser method stored the
                // callback.
                if (Build.VERSION.SDK_INT > 18) {
                    result = new Uri[1];
                    result[0] = file;
                    mFilePathCallback.onReceiveValue(result);
                } else {
                    mFilePathCallback.onReceiveValue(file);
                }
            } else {
                // A cancelled pick or an empty result sends null, so the page's file input ends
                // its request, and the callback is cleared.
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
    }

    private void takePictureResult(int resultCode) {
        if (mFilePathCallback != null) {
            Uri result[] = null;
            if (resultCode == Activity.RESULT_OK) {
                Uri file = Uri.fromFile(picturefile);
                if (Build.VERSION.SDK_INT > 18) {
                    result = new Uri[1];
                    result[0] = file;
                    mFilePathCallback.onReceiveValue(result);
                } else {
                    mFilePathCallback.onReceiveValue(file);
                }

            } else {
                // On any result other than RESULT_OK the page gets null and the callback is
                // cleared.
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webview != null) {
            // Releases the WebView once the activity is being destroyed.
            webview.destroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在按下返回键时，如果webview可以返回，则执行返回操作，否则直接结束该Activity
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.tv_reload, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The title-bar back button follows the same rule as the back key.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.tv_right:
                // Listeners are set again on each tap. They read the share fields when a platform
                // is chosen, so they use whatever share data the page sent last.
                shareDialog.setOnWeChatShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "WeChatShare" is a chat share and "WeChatMomentsShare" is a moments
                        // share. Both send the intent URL without the appended user parameters.
                        sharePlatform.share("WeChatShare", shareTitle, shareDesc, imagePath, shareUrl);
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnWeChatFriendShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharePlatform.share("WeChatMomentsShare", shareTitle, shareDesc, imagePath, shareUrl);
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

            case R.id.tv_reload:
                // getUrl() is null when nothing has loaded yet, for example after starting
                // offline, so findViewById repeats the network check and load; otherwise the
                // current page reloads.
                if (webview != null && webview.getUrl() == null) {
                    findViewById();
                } else if (webview != null) {
                    webview.reload();

                }
                break;
            default:
                break;
        }

    }

    private void showPhotoSelectDialog(){
        // Listeners are set again each time the dialog opens; taking a photo or picking one leaves
        // the callback pending until onActivityResult.
        this.photoSelectDialog.setOnTakePic(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takeForPicture();
                photoSelectDialog.dismiss();
            }
        });
        this.photoSelectDialog.setOnTakeGallery(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                takeForPhoto();
                photoSelectDialog.dismiss();
            }
        });
        // The cancel button and a dismissed dialog both answer the page with null so its file
        // input is not left waiting.
        this.photoSelectDialog.setOnCancleListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelFilePathCallback();
                photoSelectDialog.dismiss();
            }
        });
        this.photoSelectDialog.setOnCancel(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelFilePathCallback();
            }
        });
        this.photoSelectDialog.show();
    }

    /**
     *取消文件选择路径回传
     */
    private void cancelFilePathCallback() {
        // The field is nulled after answering, so a second call does nothing.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    private void takeForPhoto(){
        // Opens a picker over external-storage images; the chosen content Uri comes back under
        // REQUEST_CODE_PICK_PHOTO.
        startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_CODE_PICK_PHOTO);
    }

    private void takeForPicture() {
        // Photos go into a "MyPictures" folder under the public Pictures directory. The folder is
        // created if missing, and the result of mkdirs is not checked.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
                , "MyPictures");
        if (!imageStorageDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            imageStorageDir.mkdirs();
        }
        // Each capture gets a new name "IvMG_<current millis>.jpg", so earlier photos are not
        // overwritten.
        picturefile = new File(imageStorageDir + File.separator + "IvMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");

        LogUtils.e(TAG,"拍照所存路径: ===" + picturefile.getAbsolutePath());
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断sdk大于等于24时才用FileProvider
        if (Build.VERSION.SDK_INT > 23) {
            // 通过FileProvider创建一个content类型的Uri
            Uri contentUri = FileProvider.getUriForFile(this,
                    getResources().getString(R.string.filepath), picturefile);
            grantUriPermission(getPackageName(), contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picturefile));
        }

        // The result comes back under REQUEST_CODE_TAKE_PICETURE and is handled by
        // takePictureResult.
        this.startActivityForResult(mIntent,
                REQUEST_CODE_TAKE_PICETURE);

    }


}
