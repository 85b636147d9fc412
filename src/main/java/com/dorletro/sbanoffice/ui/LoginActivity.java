/*
 * The login screen. It enables the login button only while both fields have text, checks the phone
 * number and password when the button is clicked, and sends the login request through
 * PublicService. The raw reply is posted on EventBus as a LoginDataEvent and comes back on the
 * main thread to onLoginDataEvent. analysisData then stores session values in shared preferences
 * and opens the home, auth-check or authentication screen. A launch bundle holding
 * "no_version_update" starts a version check, whose reply reaches analysisVersionData by the same
 * EventBus route. A keyboard listener scrolls the form when the soft keyboard opens or closes.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.PhoneLogin;
import com.dorletro.sbanoffice.entry.Version;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.ApkUtils;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SoftKeyInputHidWidget;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.FloatLabeledEditText;
import com.dorletro.sbanoffice.view.KeyboardLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {
    /**
     * The injected view fields are null until ViewUtils.inject runs in onCreate, so every method
     * that uses them must run after that call.
     */
    @ViewInject(R.id.edit_user)
    private ClearEditText edit_user;                       // 账号
    @ViewInject(R.id.edit_password)
    private ClearEditText edit_password;                   // 密码
    @ViewInject(R.id.btn_login)
    private TextView btn_login;                          // 登录按钮

    @ViewInject(R.id.user_FloatLabeledEditText)     //账号输入框
    private FloatLabeledEditText user_FloatLabeledEditText;

    @ViewInject(R.id.password_FloatLabeledEditText)     //密码输入框
    private FloatLabeledEditText password_FloatLabeledEditText;


    @ViewInject(R.id.main_ll)
    private KeyboardLayout main_ll;

    @ViewInject(R.id.login_ll)
    private ScrollView login_ll;

    /**
     * Created only when the launch intent carries a login error message, and otherwise left null,
     * which is why onDestroy checks it for null.
     */
    private DeleteAllDialog allDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mImmersionBar.statusBarColor(R.color.white).init();
        // The keyboard starts hidden, and the resize mode shrinks the window when it opens, so the
        // form can be scrolled above it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before getData, findViewById, initView and addLayoutListener1, because all of
        // them use the injected fields.
        ViewUtils.inject(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");

            // Any non-empty string under "no_version_update" starts the check; its actual value is
            // not used beyond that.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("no_version_update"))) {
                setVersionHttp();
            }
        }

        // The error dialog from getData can be shown before the fields are wired up; the calls
        // below do not depend on it.
        getData();
        findViewById();
        initView();
        addLayoutListener1();
    }

    /**
     * 请求服务器获取版本号
     */
    private void setVersionHttp() {
        // When offline, only a toast is shown and no request is sent.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {

                @Override
                public void success(int flag, String data) {
                    dismissProgressDialog();
                    // The raw reply is passed to JsonErrorUtil first, even when it is empty; only
                    // non-empty data goes on to be parsed.
                    JsonErrorUtil.instance().toLogin(data, LoginActivity.this);
                    if (!TextUtils.isEmpty(data)) {
                        // The reply is not parsed here. It is posted with flag 2, and
                        // onUpdateVersionDataEvent parses it on the main thread.
                        EventBus.getDefault().post(
                                new EventMap.UpdateVersionDataEvent(2,
                                        data));
                    }
                }

                @Override
                public void showMessage(int flag, int resourceId) {
                    // Both failure callbacks only close the progress dialog and show nothing to
                    // the user.
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int flag, int errorCode) {
                    dismissProgressDialog();
                }
            }).onUpdateVersion();
        }
    }


    public void addLayoutListener1() {
        // An active keyboard scrolls the form to the bottom, and a closed one scrolls it back to
        // the top.
        main_ll.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int KeyboardHeight) {
                Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + KeyboardHeight);
                if (isActive) {
                    scrollToBottom();
                } else {
                    scrollToTop();
                }
            }
        });
    }

    /**
     * 向上滑动
     */
    private void scrollToBottom() {
        // Posted with a 100 ms delay, so the scroll runs after the resize caused by the keyboard
        // has been laid out.
        login_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The target y is the ScrollView's bottom plus the status bar height.
                // smoothScrollTo clamps it to the scroll range, so overshooting just lands at the
                // end of the content.
                login_ll.smoothScrollTo(0, login_ll.getBottom() + SoftKeyInputHidWidget.getStatusBarHeight(LoginActivity.this));
            }
        }, 100);
    }

    /**
     * 向下滑动
     */
    private void scrollToTop() {
        login_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                login_ll.smoothScrollTo(0, 0);
            }
        }, 100);
    }

    /**
     * No lookups happen here, since injection already filled the fields. It only registers this
     * activity as the TextWatcher for both inputs, which drives judgeEdit.
     */
    @Override
    protected void findViewById() {
        edit_user.addTextChangedListener(this);
        edit_password.addTextChangedListener(this);
    }

    @Override
    protected void initView() {
        // Starts in the disabled look, with alpha 100 of 255, the same state judgeEdit uses for
        // incomplete input.
        btn_login.setClickable(false);
        btn_login.getBackground().setAlpha(100);

        // Pre-fills the number saved by saveUserInfo. The watchers are already attached, so
        // setText calls judgeEdit, and the button stays disabled because the password is still
        // empty.
        if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("mobile"))) {
            edit_user.setText(sharedPreferencesUtils.getStringParam("mobile"));
            edit_user.setSelection(edit_user.getText().length());
        }

        user_FloatLabeledEditText.setHint("账号");
        password_FloatLabeledEditText.setHint("密码");
    }

    @Override
    @OnClick({R.id.btn_login, R.id.register_go_go, R.id.layout_zhaohui_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:    //登录
                hintKbTwo();
                String phone = edit_user.getText().toString().trim();
                String password = edit_password.getText().toString().trim();
                // The checks run in order: empty phone, then phone format, then password. The
                // password must be 6 to 20 ASCII letters or digits after trimming, so "abc12" (5
                // characters) and "abc_123" (underscore) both fail. The first failure shows its
                // toast and stops.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                    return;
                } else if (!Utils.isChinaPhoneLegal(phone)) {
                    ToastUtils.show(ctxt, R.string.txt_phone_validate);
                    return;
                } else if (!password.matches("[A-Za-z0-9]{6,20}")) {
                    ToastUtils.show(ctxt, R.string.txt_password_length);
                    return;
                }
                // Connectivity is checked here and again inside setLoginHttp; either check shows
                // the same toast.
                if (!Utils.netWork(ctxt)) {
                    ToastUtils.show(ctxt, R.string.no_network);
                } else {
                    setLoginHttp(phone, password);
                }

                break;
            case R.id.register_go_go:   //注册

                openActivity(RegisterActivity.class);

                break;
            case R.id.layout_zhaohui_password:
                openActivity(ForgotPasswordActivity.class);

                break;
        }
    }

    /**
     * 请求服务器登录
     *
     * @param phone
     * @param password
     */
    private void setLoginHttp(String phone, String password) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {

                @Override
                public void success(int flag, String data) {
                    dismissProgressDialog();
                    // An empty reply posts nothing, so analysisData never runs and the user stays
                    // on this screen with the dialog closed.
                    if (!TextUtils.isEmpty(data)) {
                        EventBus.getDefault().post(
                                new EventMap.LoginDataEvent(1,
                                        data));
                    }


                }

                @Override
                public void showMessage(int flag, int resourceId) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int flag, int errorCode) {
                    dismissProgressDialog();
                }
            }).onLogin(phone, password, "Android", "北京");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit in either field re-evaluates whether the button is enabled.
        judgeEdit();
    }

    /**
     * 判断输入框输入
     */
    private void judgeEdit() {
        // Only emptiness after trimming is checked here; format and length are checked in onClick.
        // For example, a phone number with a password of "   " keeps the button disabled.
        String phone = edit_user.getText().toString().trim();
        String password = edit_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            btn_login.setClickable(false);
            btn_login.getBackground().setAlpha(100);
            return;
        } else if (TextUtils.isEmpty(password)) {
            btn_login.setClickable(false);
            btn_login.getBackground().setAlpha(100);
            return;
        } else {
            btn_login.setClickable(true);
            btn_login.getBackground().setAlpha(255);
        }
    }


    /**
     * 获取intent的数据
     */
    private void getData() {
        if (getIntent() != null) {
            // Another screen can pass a message under "loginErrorMsg" to show in a dialog when
            // this one opens.
            String errorMsg = getIntent().getStringExtra("loginErrorMsg");
            if (!TextUtils.isEmpty(errorMsg)) {
                showLoginErrorDialog(errorMsg);
            }
        }
    }

    /**
     * 登录提示
     *
     * @param msg
     */
    private void showLoginErrorDialog(String msg) {
        View view = null;
        TextView title = null;

        // Inflated with no parent, because the view becomes the dialog's content below.
        view = LayoutInflater.from(ctxt).inflate(
                R.layout.layout_login_error_dialogs, null);
        title = view.findViewById(R.id.dialog_title);
        title.setText(msg);

        allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_confirm:
                                // Only the confirm button is handled; clicks from other ids are
                                // ignored.
                                allDialog.cancel();

                                break;
                        }
                    }
                });
        // The dialog can also be closed with back or by touching outside it.
        allDialog.setCancelable(true);
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(view);
        if (!allDialog.isShowing())
            allDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog window does not outlive the destroyed activity.
        if (allDialog != null && allDialog.isShowing()) {
            allDialog.dismiss();
        }

    }


    /**
     * 登录返回数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginDataEvent(EventMap.BaseEvent event) {
        // The parameter type is BaseEvent, so this method receives every BaseEvent subclass that
        // is posted, as onUpdateVersionDataEvent does. The instanceof check routes only
        // LoginDataEvent to analysisData.
        if (event != null) {
            if (event instanceof EventMap.LoginDataEvent) {
                analysisData(event.message);
            }
        }
    }

    /**
     * 更新版本
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVersionDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.UpdateVersionDataEvent) {
                analysisVersionData(event.message);
            }
        }
    }

    /**
     * 版本更新
     *
     * @param msg
     */
    private void analysisVersionData(String msg) {
        // fastjson maps the reply onto Version. A null result skips everything below.
        Version version = JSON.parseObject(msg,
                Version.class);
        if (version != null) {
            if (version.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                if (version.getVersionTO() != null
                        && !TextUtils.isEmpty(version.getVersionTO()
                        .getPhoneversion())) {
                    // The installed version code is compared with the server's phoneversion parsed
                    // as an int. For example, installed 12 and server "13" opens the update
                    // screen, while server "12" only logs.
                    if (ApkUtils.getVersionCode(ctxt) < Integer
                            .parseInt(version.getVersionTO()
                                    .getPhoneversion())) {
                        String url = version.getVersionTO().getApkhttp();
                        String content = version.getVersionTO()
                                .getContent();
                        //1是强制，0是非强制
                        boolean forceUpdate = version.getVersionTO()
                                .getForceupdate() == 1 ? true : false;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("forceUpdate", forceUpdate);
                        bundle.putString("url", url);
                        bundle.putString("content", content);
                        openActivity(VersionUpdateActivity.class, bundle);
                        // The static flag is set after VersionUpdateActivity has been opened.
                        Utils.VersionUpdateActivityIsShow = true;
                    } else {
                        LogUtils.d(version.getVersionTO().getPhoneversion());
                    }
                }
            } else {
                LogUtils.d(version.getCode());
            }
        }
    }

    /**
     * 登录数据解析
     *
     * @param msg
     */
    private void analysisData(String msg) {
        // Branches on the reply code: success, identity authentication failed, authentication in
        // progress, ID card not authorized, and any other code.
        PhoneLogin phoneLoginP = JSON.parseObject(msg,
                PhoneLogin.class);
        if (phoneLoginP != null) {
            LogUtils.i("状态码=" + phoneLoginP.getCode());
            // On success, the token, userId and role are each saved only when non-empty, so a
            // previous stored value survives an empty field.
            if (phoneLoginP.getCode() == CodeUtils.instance().CODE_SUCCESS) {

                if (!TextUtils.isEmpty(phoneLoginP.getMsg())) {
                    ToastUtils.show(ctxt,
                            phoneLoginP.getMsg());
                }

                if (!TextUtils.isEmpty(phoneLoginP.getToken())) {
                    sharedPreferencesUtils.saveString("token", phoneLoginP.getToken());
                }

                if (!TextUtils.isEmpty(phoneLoginP.getUserId())) {
                    sharedPreferencesUtils.saveString(
                            "userId", phoneLoginP
                                    .getUserId());
                }

                // The mobile number is taken from the input field when the reply arrives, not from
                // the reply itself.
                String mobile = edit_user.getText().toString().trim();
                saveUserInfo(mobile);
                // The password is not kept on the device (the token serves later requests), and
                // one that an earlier login left there is cleared.
                sharedPreferencesUtils.saveString("password", null);

                if (!TextUtils.isEmpty(phoneLoginP.getRole())) {
                    sharedPreferencesUtils.saveString(
                            "role",
                            phoneLoginP.getRole());
                }


                // Passes the userId from this reply to Umeng analytics as the signed-in profile
                // before leaving the screen.
                MobclickAgent.onProfileSignIn(phoneLoginP.getUserId());
                openActivity(HomeActivity.class);
                // Finishing removes the login screen from the back stack, so back does not return
                // to it.
                LoginActivity.this.finish();

            } else if (phoneLoginP.getCode() == Code.IDENTITY_AUTH_FAIL.getCode()) { //身份认证失败
                // A failed authentication stores the userId but not the mobile number. It forwards
                // the message, description and code to AuthCheckActivity.
                if (!TextUtils.isEmpty(phoneLoginP.getUserId())) {
                    sharedPreferencesUtils.saveString(
                            "userId", phoneLoginP
                                    .getUserId());
                }

                Intent intent = new Intent(ctxt, AuthCheckActivity.class);
                intent.putExtra("login_MSG", phoneLoginP.getMsg());
                intent.putExtra("login_DESC", phoneLoginP.getDes());
                intent.putExtra("login_CODE", phoneLoginP.getCode());
                startActivity(intent);
                LoginActivity.this.finish();

            } else if (phoneLoginP.getCode() == Code.IS_IDENTITY_AUTH.getCode()) { //身份认证中
                // Authentication in progress stores the mobile number but no userId, and sends no
                // login_CODE extra.
                Intent intent = new Intent(ctxt, AuthCheckActivity.class);
                intent.putExtra("login_MSG", phoneLoginP.getMsg());
                intent.putExtra("login_DESC", phoneLoginP.getDes());
                //保存用户的手机号
                saveUserInfo(edit_user.getText().toString().trim());

                startActivity(intent);
                LoginActivity.this.finish();

            } else if (phoneLoginP.getCode() == Code.ID_CARD_Unauthorized.getCode()) { //未认证


                // The not-authorized case stores both userId and mobile number, then sends the
                // user to AuthenticationActivity.
                if (!TextUtils.isEmpty(phoneLoginP.getUserId())) {
                    sharedPreferencesUtils.saveString(
                            "userId", phoneLoginP
                                    .getUserId());
                }

                //保存用户的手机号
                saveUserInfo(edit_user.getText().toString().trim());

                openActivity(AuthenticationActivity.class);
                LoginActivity.this.finish();

            } else {
                // Any other code only shows the server message, if one is present, and keeps this
                // screen open.
                if (!TextUtils.isEmpty(phoneLoginP.getMsg())) {
                    ToastUtils.show(ctxt,
                            phoneLoginP.getMsg());
                }
            }
        }
    }

    /**
     * 保存用户的手机号（同时作为用户名）
     *
     * @param mobile
     */
    private void saveUserInfo(String mobile) {
        // The same value is written under "mobile" and "userName". initView reads back the
        // "mobile" value.
        sharedPreferencesUtils.saveString("mobile", mobile);

        sharedPreferencesUtils.saveString("userName",
                mobile);
    }

}
