/*
 * Runs one screen that holds a login form and a phone registration form, switched by two tabs. All
 * UI reactions go through one main-thread Handler keyed by Constants message codes. A click posts
 * a start message; the handler validates input, shows a progress dialog and starts a worker
 * Runnable. The worker checks the network and sends a KJHttp request, and its callback parses the
 * JSON with fastjson and posts a data message back. The handler then stores results through
 * SharedPreferencesUtils and opens the next activity. Registration shares the iStart flag between
 * onClick, the handler and registerRunnable, and an optional version check starts the same way
 * from onCreate.
 */
package com.dorletro.sbanoffice.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.PhoneLogin;
import com.dorletro.sbanoffice.entry.PhoneRegister;
import com.dorletro.sbanoffice.entry.SendRegisterCode;
import com.dorletro.sbanoffice.entry.Version;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.ApkUtils;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class LoginAndRegisterActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView tv_login;
    private ImageView arrow_login;
    private ImageView arrow_register;
    private TextView tv_register;
    private View to_login;
    private View to_register;
    private DeleteAllDialog allDialog;
    private ClearEditText edit_user;
    private ClearEditText edit_password;
    private TextView btn_login;
    private TextView tv_password;
    /**
     * Preference store behind the mobile, token, userId, userName, role and password keys. It is
     * created in onCreate and read by initView and the workers.
     */
    private SharedPreferencesUtils utils;

    private TextView btnCode;
    private ClearEditText etCode;
    private ClearEditText etPhone;
    private ClearEditText eUserPassWord;
    /**
     * Countdown for the get-code button, created in initView. It starts when a code request is
     * sent and is reset by cancelTimer on code or register failure and when switching back to the
     * login tab.
     */
    private TimeCount time;
    /**
     * Mode flag for registerRunnable: true after the get-code button (send a code), false after
     * the register button (submit the registration). The worker reads it when it runs, so it holds
     * the value of the most recent click.
     */
    private boolean iStart = false;
    /**
     * Whether the offered update is mandatory. It is true only when the forceupdate field equals
     * 1, and it is passed on to VersionUpdateActivity.
     */
    private boolean forceUpdate;

    /**
     * Phone and password from the registration form, copied on the register click and validated
     * later in the NBAN_THREAD_START_IDENTIFYING case. The login case uses its own locals with the
     * same names instead.
     */
    private String name;
    private String password;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.NBAN_THREAD_START: {
                    // Login checks: the first rule that fails shows its toast and returns, so no
                    // request starts. Example: "1380013800" has 10 digits and fails [0-9]{11}.
                    // "abc12" has 5 characters and "abc_123" contains an underscore, so both fail
                    // the 6 to 20 alphanumeric rule.
                    String name = edit_user.getText().toString().trim();
                    String password = edit_password.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                        return;
                    }
                    if (!name.matches("[0-9]{11}")) {
                        ToastUtils.show(ctxt, R.string.txt_phone_validate);
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.show(ctxt, R.string.txt_password_no_null);
                        return;
                    }
                    if (!password.matches("[A-Za-z0-9]{6,20}")) {
                        ToastUtils.show(ctxt, R.string.txt_password_length);
                        return;
                    }
                    // The phone is saved before the request, so initView restores it next time
                    // even if this login fails.
                    utils.saveString("mobile", name);
                    showProgressDialog();
                    // The request runs off the UI thread. Every path in the login worker (no
                    // network, success, failure) dismisses the progress dialog shown above.
                    new Thread(runnable).start();
                    break;
                }
                case Constants.NBAN_NO_NETWORK:
                    ToastUtils.show(ctxt, R.string.no_network);
                    break;
                case Constants.NBAN_SEND_ABNORMAL:
                    // Only a non-empty error text is shown; a null or empty obj shows nothing.
                    if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                        ToastUtils.show(ctxt, msg.obj.toString());
                    }
                    break;
                case Constants.NBAN_SEND_THREAD_DATA:
                    PhoneLogin entry = (PhoneLogin) msg.obj;
                    LogUtils.i("状态码=" + entry.getCode());
                    // The success code comes from CodeUtils, and three Code values pick a
                    // follow-up screen. Any other code falls through to the last branch, which
                    // only shows the server message.
                    if (entry.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        // 登录成功
                        if (!TextUtils.isEmpty(entry.getMsg())) {
                            ToastUtils.show(ctxt, entry.getMsg());
                        }
                        // Each field is saved only when present, so an empty token, userId or role
                        // in the response leaves any earlier stored value in place.
                        if (!TextUtils.isEmpty(entry.getToken())) {// token
                            utils.saveString("token",
                                    entry.getToken());
                        }
                        if (!TextUtils.isEmpty(entry.getUserId())) {// userId
                            utils.saveString("userId", entry.getUserId());
                        }
                        // The phone is read from the input rather than the response, so the stored
                        // mobile and userName equal what the user typed.
                        String phone = edit_user.getText().toString().trim();
                        utils.saveString("mobile", phone);
                        utils.saveString("userName", phone);
                        // The password is not kept on the device (the token serves later
                        // requests), and one that an earlier login left there is cleared.
                        utils.saveString("password", null);

                        if (!TextUtils.isEmpty(entry.getRole())) {
                            utils.saveString("role", entry.getRole());
                        }

                        // The login is reported to MobclickAgent with the server's userId. finish
                        // removes this screen, so back does not return to the login form.
                        startActivity(new Intent(ctxt, HomeActivity.class));
                        MobclickAgent.onProfileSignIn(entry.getUserId());
                        finish();
                    } else if (entry.getCode() == Code.IDENTITY_AUTH_FAIL
                            .getCode()) {// 账户验证失败

                        // Identity verification failed: the userId is kept, and the server's
                        // message, description and code are handed to AuthCheckActivity.
                        if (!TextUtils.isEmpty(entry.getUserId())) {
                            utils.saveString("userId", entry.getUserId());
                        }
                        Intent intent = new Intent(ctxt, AuthCheckActivity.class);
                        intent.putExtra("login_MSG", entry.getMsg());
                        intent.putExtra("login_DESC", entry.getDes());
                        intent.putExtra("login_CODE", entry.getCode());
                        startActivity(intent);
                        finish();

                    } else if (entry.getCode() == Code.IS_IDENTITY_AUTH
                            .getCode()) {// 用户验证中
                        // Verification still pending: the same check screen opens without the code
                        // extra, and the typed phone is stored as mobile and userName.
                        Intent intent = new Intent(ctxt, AuthCheckActivity.class);
                        intent.putExtra("login_MSG", entry.getMsg());
                        intent.putExtra("login_DESC", entry.getDes());
                        String phone = edit_user.getText().toString().trim();
                        utils.saveString("mobile", phone);
                        utils.saveString("userName", phone);
                        startActivity(intent);
                        finish();
                    } else if (entry.getCode() == Code.ID_CARD_Unauthorized
                            .getCode()) {// 身份证未认证
                        // ID card not yet verified: after storing userId and phone, the user is
                        // sent to AuthenticationActivity.
                        if (!TextUtils.isEmpty(entry.getUserId())) {
                            utils.saveString("userId", entry.getUserId());
                        }
                        String phone = edit_user.getText().toString().trim();
                        utils.saveString("mobile", phone);
                        utils.saveString("userName", phone);
                        openActivity(AuthenticationActivity.class);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(entry.getMsg())) {
                            ToastUtils.show(ctxt, entry.getMsg());
                        }
                    }
                    break;
                case Constants.NBAN_THREAD_START_IDENTIFYING:
                    // One message code serves both registration buttons, and iStart tells which
                    // one posted it. In the code branch the phone was already checked in onClick,
                    // and the countdown starts at once rather than after the server replies.
                    if (iStart) {
                        //发送验证码
                        new Thread(registerRunnable).start();
                        time.start();
                    } else {
                        // Register branch: the field copies made in onClick are checked with the
                        // login rules, plus a verification code of exactly 6 characters. That
                        // count uses the untrimmed text. Only then are the progress dialog and the
                        // worker started.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                            return;
                        }
                        if (!name.matches("[0-9]{11}")) {
                            ToastUtils.show(ctxt, R.string.txt_phone_validate);
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.show(ctxt, R.string.txt_password_no_null);
                            return;
                        }
                        if (!password.matches("[A-Za-z0-9]{6,20}")) {
                            ToastUtils.show(ctxt, R.string.txt_password_length);
                            return;
                        }
                        if (etCode.getText().toString().length() != 6) {
                            ToastUtils.show(ctxt,
                                    R.string.txt_identifying_no_null);
                            return;
                        }
                        showProgressDialog();
                        new Thread(registerRunnable).start();
                    }
                    break;
                case Constants.NBAN_SEND_IDENTIFYING_DATA:
                    //获取手机验证码
                    SendRegisterCode se = (SendRegisterCode) msg.obj;
                    // The server message is shown whatever the outcome. On a non-success code the
                    // countdown is cancelled, so the user can ask again without waiting out the
                    // 120 seconds.
                    ToastUtils.show(ctxt, se.getMsg());
                    if (se.getCode() != CodeUtils.instance().CODE_SUCCESS) {
                        cancelTimer();
                        return;
                    }
                    break;
                case Constants.NBAN_THREAD_START_REGISTER_DATA:
                    //手机注册
                    PhoneRegister p = (PhoneRegister) msg.obj;
                    // On success the new userId and typed phone are saved and the user goes
                    // straight to AuthenticationActivity. On any other code only the countdown is
                    // reset and the form keeps its input.
                    if (!TextUtils.isEmpty(p.getMsg())) {
                        ToastUtils.show(ctxt, p.getMsg());
                    }
                    if (p.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        if (!TextUtils.isEmpty(p.getUserId())) {
                            utils.saveString("userId", p.getUserId());
                        }
                        String phone = etPhone.getText().toString().trim();
                        utils.saveString("mobile", phone);
                        utils.saveString("userName", phone);
                        startActivity(new Intent(ctxt, AuthenticationActivity.class));
                        finish();
                    } else {
                        cancelTimer();
                    }
                    break;
                case Constants.NBAN_THREAD_UPDATE_VERSION://检查更新
                    // Posted from onCreate when the launch bundle asks for a check. The progress
                    // dialog is closed by the update worker on no network, on success and on
                    // failure.
                    showProgressDialog();
                    new Thread(updateRunnable).start();
                    break;
                case Constants.NBAN_THREAD_UPDATE_VERSION_DATA://检查更新结果返回
                    Version v = (Version) msg.obj;
                    if (v.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        if (v.getVersionTO() != null && !TextUtils.isEmpty(v.getVersionTO().getPhoneversion())) {
                            // phoneversion is parsed as an integer version code and compared with
                            // the installed one. Example: installed 12 and server "15" opens
                            // VersionUpdateActivity with url, content and forceUpdate; installed
                            // 15 and server "15" only logs the server value.
                            int newCode = Integer.parseInt(v.getVersionTO().getPhoneversion());
                            int code = ApkUtils.getVersionCode(ctxt);
                            if (code < newCode) {
                                //发现新版本
                                String apkhttp = v.getVersionTO().getApkhttp();
                                String content = v.getVersionTO().getContent();
                                if (v.getVersionTO().getForceupdate() == 1) {
                                    forceUpdate = true;
                                } else {
                                    forceUpdate = false;
                                }
                                Bundle b = new Bundle();
                                b.putBoolean("forceUpdate", forceUpdate);
                                b.putString("url", apkhttp);
                                b.putString("content", content);
                                openActivity(VersionUpdateActivity.class, b);
                                Utils.VersionUpdateActivityIsShow = true;

                            } else {
                                LogUtils.d(v.getVersionTO().getPhoneversion());
                            }
                        }
                    } else {
                        LogUtils.d(v.getCode());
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
        setContentView(R.layout.activity_login_register);
        //当软键盘弹出时，平移窗口内容使输入框可见
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        utils = new SharedPreferencesUtils(ctxt);

        // The version check is only queued here. The handler runs it after onCreate returns, once
        // findViewById has set up the views.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                if (!TextUtils.isEmpty(bundle.getString("no_version_update"))) {
                    // 检查新版本
                    handler.sendEmptyMessage(Constants.NBAN_THREAD_UPDATE_VERSION);

                }
            }
        }
        getData();
        findViewById();
    }


    /**
     * 获取从其他页面跳转过来传递的数据
     */
    private void getData() {
        // A non-empty loginErrorMsg extra on the launching intent is shown once in a dialog at
        // creation.
        if (getIntent() != null ) {
            String errorMsg = getIntent().getStringExtra("loginErrorMsg");
            if(!TextUtils.isEmpty(errorMsg)) {
                showLoginErrorDialog(errorMsg);
            }
        }
    }


    /**
     * 显示登录错误信息对话框
     */
    private void showLoginErrorDialog(String errorMsg) {
        // The dialog body comes from its own layout with the message as title. Only the confirm
        // button is handled and it cancels the dialog; back and a tap outside also close it.
        View view = LayoutInflater.from(ctxt).inflate(
                R.layout.layout_login_error_dialogs, null);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(errorMsg);
        allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_confirm:
                                allDialog.cancel();
                                break;
                            default:
                                break;
                        }
                    }
                });
        allDialog.setCancelable(true);
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(view);
        if(!allDialog.isShowing()) {
            allDialog.show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog and cancelling the countdown here keeps neither alive past the
        // activity. A running CountDownTimer would otherwise keep calling onTick on btnCode.
        if(null != allDialog && allDialog.isShowing()) {
            allDialog.dismiss();
        }
        if (time != null) {
            time.cancel();
        }
    }
    @Override
    protected void findViewById() {
        // The screen starts on the login tab: login form and its arrow visible, registration form
        // gone and its arrow invisible. onClick swaps these four views when a tab is tapped.
        tv_login = findViewById(R.id.tv_login);
        arrow_login = findViewById(R.id.arrow_login);
        arrow_login.setVisibility(View.VISIBLE);
        tv_register = findViewById(R.id.tv_register);
        arrow_register = findViewById(R.id.arrow_register);
        arrow_register.setVisibility(View.INVISIBLE);
        to_login = findViewById(R.id.to_login);
        to_login.setVisibility(View.VISIBLE);
        to_register = findViewById(R.id.to_register);
        to_register.setVisibility(View.GONE);

        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        edit_user = findViewById(R.id.edit_user);
        edit_password = findViewById(R.id.edit_password);
        btn_login = findViewById(R.id.btn_login);
        tv_password = findViewById(R.id.layout_zhaohui_password);

        // Puts the cursor after any existing text in each field.
        edit_user.setSelection(edit_user.getText().length());
        edit_password.setSelection(edit_password.getText().length());

        btn_login.setOnClickListener(this);
        tv_password.setOnClickListener(this);

        //手机注册布局初始化界面
        //注册
        findViewById(R.id.btn_register).setOnClickListener(this);
        etPhone = findViewById(R.id.edit_phone);
        etCode = findViewById(R.id.edit_code);
        eUserPassWord = findViewById(R.id.eUserPassWord);

        etPhone.setSelection(etPhone.getText().length());
        etCode.setSelection(etCode.getText().length());
        eUserPassWord.setSelection(eUserPassWord.getText().length());

        btnCode = findViewById(R.id.btn_code);
        btnCode.setOnClickListener(this);

        // initView must run after the lookups above, because it uses edit_user and edit_password
        // and creates the countdown that drives btnCode.
        initView();
    }

    @Override
    protected void initView() {
        // The saved phone is filled in before the watcher is attached, so restoring it does not
        // trigger the password clearing below.
        if (!TextUtils.isEmpty(utils.getStringParam("mobile"))) {
            edit_user.setText(utils.getStringParam("mobile"));
            edit_user.setSelection(edit_user.getText().length());
        }
        edit_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit to the phone field empties the password field, including the setText
                // done by a login tab click.
                edit_password.getText().clear();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A 120000 ms total with a 1000 ms interval gives about 120 one-second updates of the code
        // button.
        time = new TimeCount(120000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                // Register tab: the registration form is shown without touching the countdown, so
                // a running countdown keeps going.
                tv_login.setTextColor(getResources().getColor(
                        R.color.font_info_gray));
                tv_register.setTextColor(getResources().getColor(
                        R.color.font_white));
                to_login.setVisibility(View.GONE);
                to_register.setVisibility(View.VISIBLE);
                arrow_login.setVisibility(View.INVISIBLE);
                arrow_register.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_login:
                // Back to login: any countdown stops. When a phone is saved, it is refilled, and
                // through the watcher this also clears the password.
                cancelTimer();
                if (!TextUtils.isEmpty(utils.getStringParam("mobile"))) {
                    edit_user.setText(utils.getStringParam("mobile"));
                }
                tv_login.setTextColor(getResources().getColor(R.color.font_white));
                tv_register.setTextColor(getResources().getColor(R.color.font_info_gray));
                to_login.setVisibility(View.VISIBLE);
                to_register.setVisibility(View.GONE);
                arrow_login.setVisibility(View.VISIBLE);
                arrow_register.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_login:
                // Validation happens in the handler, so the NBAN_THREAD_START case is the single
                // path into the login request.
                handler.sendEmptyMessage(Constants.NBAN_THREAD_START);
                break;

            case R.id.layout_zhaohui_password:
                openActivity(ForgotPasswordActivity.class);
                finish();
                break;

            case R.id.btn_code: {//获取手机验证码
                // iStart is set before the phone check, so it stays true even when the check fails
                // and nothing is sent. This check's toast uses txt_phone_length, not
                // txt_phone_validate.
                iStart = true;
                String name = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                    return;
                }
                if (!name.matches("[0-9]{11}")) {
                    ToastUtils.show(ctxt, R.string.txt_phone_length);
                    return;
                }
                handler.sendEmptyMessage(Constants.NBAN_THREAD_START_IDENTIFYING);
                break;
            }
            case R.id.btn_register://手机注册

                // Copies the form into the name and password fields for the handler to check.
                // iStart false sends both the handler and registerRunnable down the register path.
                iStart = false;
                name = etPhone.getText().toString().trim();
                password = eUserPassWord.getText().toString().trim();
                handler.sendEmptyMessage(Constants.NBAN_THREAD_START_IDENTIFYING);
                break;

            default:
                break;
        }
    }

    /*****************************************************************************                                      手机注册                                         ********************************************************************************/
    //获取验证码按钮的倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            //恢复按钮状态
            btnCode.setText(R.string.get_identifying_code);
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnCode.setClickable(false);
            // Whole seconds by integer division: 45300 ms left shows "45秒".
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Also called when no countdown is running; the button is reset either way.
     */
    private void cancelTimer() {//恢复计时器状态
        if (time != null) {
            time.cancel();
        }
        btnCode.setText(R.string.get_identifying_code);
        btnCode.setClickable(true);
    }

    /*****************************************************************************                                      后台运行程序                                         ********************************************************************************/
    //检查版本更新
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                    params.putHeaders("token", utils.getStringParam("token"));
                }
                BaseApplication.getKjHttp().post(Urls.instance().PHONE_UPDATE_VERSION, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dismissProgressDialog();
                        LogUtils.d("版本更新:" + t);
                        JsonErrorUtil.instance().toLogin(t, LoginAndRegisterActivity.this);
                        Message msg = handler.obtainMessage();
                        // An empty body or a null parse result posts nothing, so the handler only
                        // ever receives a non-null Version.
                        if (!TextUtils.isEmpty(t)) {
                            Version v = JSON
                                    .parseObject(t, Version.class);
                            if (v != null) {
                                msg.obj = v;
                                msg.what = Constants.NBAN_THREAD_UPDATE_VERSION_DATA;
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String strMsg) {
                        super.onFailure(errorCode, strMsg);
                        LogUtils.d("版本更新error:" + strMsg);
                        // A failed check only logs and hides the progress dialog; the user sees no
                        // message.
                        dismissProgressDialog();
                    }
                });
            }
        }
    };

    /**
     * 注册
     */
    private Runnable registerRunnable = new Runnable() {
        @Override
        public void run() {
            if(!Utils.netWork(ctxt)){
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            }else{
                Message msg = handler.obtainMessage();
                if(iStart){//获取手机验证码
                    msg.what = Constants.NBAN_SEND_IDENTIFYING_DATA;
                    // The phone is read from the view when the worker runs, which is the same
                    // input onClick checked unless it was edited in between.
                    final String name = etPhone.getText().toString().trim();
                    HttpParams p = new HttpParams();
                    p.put("mobile",name);
                    BaseApplication.getKjHttp().get(Urls.instance().SEND_REGISTER_CODE,p,false,new HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            LogUtils.d("获取验证码数据:"+t);
                            if(!TextUtils.isEmpty(t)){
                                SendRegisterCode s = JSON.parseObject(t, SendRegisterCode.class);
                                if(s!= null){
                                    msg.obj = s;
                                    handler.sendMessage(msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            LogUtils.i("获取验证码失败原因:" + strMsg);
                            // Failure overwrites the preset code with NBAN_SEND_ABNORMAL so the
                            // handler shows the error text. The countdown is reset here because no
                            // code-result message will follow.
                            msg.what = Constants.NBAN_SEND_ABNORMAL;
                            msg.obj = strMsg;
                            handler.sendMessage(msg);
                            cancelTimer();
                        }
                    });
                }else{//手机注册
                    msg.what = Constants.NBAN_THREAD_START_REGISTER_DATA;
                    final String name = etPhone.getText().toString().trim();
                    String password = eUserPassWord.getText().toString().trim();
                    // The request reads all three inputs again from the views, trimmed, rather
                    // than using the name and password fields the handler validated.
                    String code = etCode.getText().toString().trim();
                    HttpParams p = new HttpParams();
                    p.put("userName",name);
                    p.put("code",code);
                    p.put("password",password);
                    BaseApplication.getKjHttp().post(Urls.instance().PHONE_REGISTER,p,false,new HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            LogUtils.d("注册" + t);
                            dismissProgressDialog();
                            if(!TextUtils.isEmpty(t)){
                                PhoneRegister entry = JSON.parseObject(t, PhoneRegister.class);
                                if(entry != null){
                                    msg.obj = entry;
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            LogUtils.d("注册失败原因" + strMsg);
                            // A failed registration hides the progress dialog and resets the
                            // countdown, but shows no message.
                            dismissProgressDialog();
                            cancelTimer();
                        }
                    });
                }
            }
        }
    };

    /**
     * 登陆
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(!Utils.netWork(ctxt)){
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            }else{
                HttpParams p = new HttpParams();
                // The inputs are read again when the worker runs, so they match what the handler
                // checked unless edited in between.
                p.put("userName",edit_user.getText().toString().trim());
                p.put("password",edit_password.getText().toString().trim());
                p.put("platform","Android");
                p.put("city","北京");
                BaseApplication.getKjHttp().post(Urls.instance().PHONE_LOGIN,p,false,new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dismissProgressDialog();
                        Message msg = handler.obtainMessage();
                        // An empty body or a null parse result posts nothing, leaving the form as
                        // it was with the progress dialog already closed.
                        if(!TextUtils.isEmpty(t)){
                            PhoneLogin entry = JSON.
                                    parseObject(t, PhoneLogin.class);
                            if(entry != null ){
                                // 响应中含有token，只记录状态码
                                LogUtils.d("登录结果::"+ entry.getCode());
                                msg.obj = entry;
                                msg.what = Constants.NBAN_SEND_THREAD_DATA;
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgressDialog();
                        LogUtils.d("登录失败原因::"+strMsg);
                        Message msg = handler.obtainMessage();
                        msg.obj = strMsg;
                        msg.what = Constants.NBAN_SEND_ABNORMAL;
                        handler.sendMessage(msg);
                    }
                });
            }
        }
    };

}
