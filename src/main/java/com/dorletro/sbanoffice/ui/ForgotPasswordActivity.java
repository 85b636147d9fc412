/*
 * Resets a forgotten password by phone: the user requests an SMS code, then submits phone,
 * six-digit code and a new password, and on success the screen logs in with those values and
 * routes by the login result. Each network call runs through PublicService, and its success
 * callback posts the raw JSON as an EventMap event that a main-thread subscriber method parses.
 * The TimeCount countdown locks the code button for up to 120 seconds. It starts when a code
 * request succeeds and is cancelled when either server reply reports failure or the activity is
 * destroyed.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.FindPassword;
import com.dorletro.sbanoffice.entry.PhoneLogin;
import com.dorletro.sbanoffice.entry.sendFindPassCode;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.FloatLabeledEditText;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码界面
 */

public class ForgotPasswordActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher {

    @ViewInject(R.id.btn_back)
    private ImageView btn_back;

    @ViewInject(R.id.btn_code)
    private TextView btnCode;

    @ViewInject(R.id.btn_confirm)
    private TextView btn_confirm;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    //手机号
    @ViewInject(R.id.edit_phone)
    private ClearEditText etPhone;

    //验证码
    @ViewInject(R.id.edit_code)
    private ClearEditText etCode;

    @ViewInject(R.id.eUserPassWord)
    private  ClearEditText eUserPassWord;

    @ViewInject(R.id.user_FloatLabeledEditText)
    private FloatLabeledEditText user_FloatLabeledEditText;

    @ViewInject(R.id.code_FloatLabeledEditText)
    private FloatLabeledEditText code_FloatLabeledEditText;

    @ViewInject(R.id.password_FloatLabeledEditText)
    private FloatLabeledEditText password_FloatLabeledEditText;

    /**
     * Countdown that locks the code button; created once in initView, restarted on each successful
     * code request, and stopped by cancelTimer and onDestroy.
     */
    private TimeCount time;

    /**
     * Activity创建
     * @param savedInstanceState 序列化对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mImmersionBar.statusBarColor(R.color.white).init();
        // Must run before findViewById, which dereferences the injected view fields; calling it
        // later would throw a NullPointerException.
        ViewUtils.inject(this);
        findViewById();
    }

    /**
     * 初始化View
     */
    @Override
    protected void findViewById() {
        tvTitle.setText(R.string.forget_password_user_title);
        btn_back.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        initView();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        user_FloatLabeledEditText.setHint("手机号");
        code_FloatLabeledEditText.setHint("验证码");
        password_FloatLabeledEditText.setHint("密码");
        // Disabling works here only because it runs after setOnClickListener in findViewById,
        // which makes a view clickable again; the alpha of 100 out of 255 dims the button until
        // judgeEdit enables it.
        btn_confirm.setClickable(false);
        btn_confirm.getBackground().setAlpha(100);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        eUserPassWord.addTextChangedListener(this);
        // Created but not started; it runs only after a code request succeeds.
        time = new TimeCount(120000, 1000);
    }

    /**
     * Fires for all three fields, since this activity is the watcher registered on each.
     */
    @Override
    public void afterTextChanged(Editable s) {
        judgeEdit();
    }

    /**
     * Enables confirm only when phone, code and password are all non-empty after trimming, so
     * whitespace-only input counts as empty; format checks wait until the click in onClick.
     */
    private void judgeEdit(){
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = eUserPassWord.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            btn_confirm.setClickable(false);
            btn_confirm.getBackground().setAlpha(100);
            return;
        }
        if (TextUtils.isEmpty(code)){
            btn_confirm.setClickable(false);
            btn_confirm.getBackground().setAlpha(100);
            return;
        }
        if (TextUtils.isEmpty(password)){
            btn_confirm.setClickable(false);
            btn_confirm.getBackground().setAlpha(100);
            return;
        }
        btn_confirm.setClickable(true);
        btn_confirm.getBackground().setAlpha(255);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_back:
                finish();
                break;

            // Validates the phone before asking for a code; the countdown is not started here but
            // only when the request succeeds.
            case R.id.btn_code:
                String phone = etPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                    return ;
                }

                if(!Utils.isChinaPhoneLegal(phone)){
                    ToastUtils.show(ctxt, R.string.txt_phone_length);
                    return ;
                }

               setForgetPasswordCodeHttp(phone);
                break;

            case R.id.btn_confirm:
                String userName = etPhone.getText().toString().trim();

                String password1 = eUserPassWord.getText().toString().trim();

                String identi = etCode.getText().toString().trim();

                if(TextUtils.isEmpty(userName)){
                    ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                    return ;
                }

                if(!Utils.isChinaPhoneLegal(userName)){
                    ToastUtils.show(ctxt,R.string.txt_phone_validate);
                    return ;
                }

                // The code must be exactly six characters after trimming, e.g. 12345 is rejected;
                // its content is not checked further.
                if (etCode.getText().toString().trim().length() != 6) {
                    ToastUtils.show(ctxt, R.string.txt_identifying_no_null);
                    return;
                }

                // Accepts 6 to 20 ASCII letters or digits only, e.g. abc123 passes while abc_12 or
                // a 21-character value fails.
                if(!password1.matches("[A-Za-z0-9]{6,20}")){
                    ToastUtils.show(ctxt, R.string.txt_password_length);
                    return ;
                }

                // identi is the same trimmed code whose length was checked above.
                setForgetPasswordHttp(userName,password1, identi);
                break;
        }
    }


    /**
     * 忘记密码
     */
    private void setForgetPasswordHttp(String phone, String password, String identi) {
        // Without a network only a toast is shown, so no dialog or event follows.
        if (!Utils.netWork(ctxt)){
            ToastUtils.show(ctxt, R.string.no_network);
        }else{
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int code, String message) {
                    // Every callback closes the progress dialog; only a non-empty reply is
                    // forwarded, as event 6, to onForgetPasswordDataEvent.
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(message)){
                        EventBus.getDefault().post(new EventMap.ForgetPasswordDataEvent(6, message));
                    }
                }
                @Override
                public void showMessage(int code, int type) {
                    dismissProgressDialog();
                }
                @Override
                public void showErrorMessage(int code, int type) {
                    dismissProgressDialog();
                }
            }).onForgetPassword(phone, password, identi);
        }
    }

    /**
     *忘记密码事件处理
     * @param event 回传事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForgetPasswordDataEvent(EventMap.BaseEvent event) {
        if(event== null){
            return;
        }
        // All three subscriber methods accept any EventMap.BaseEvent, so EventBus delivers each
        // such event to each of them; this instanceof check keeps only the reset reply here.
        if (event instanceof EventMap.ForgetPasswordDataEvent) {
            String data = event.message;
            analysisData(data);
        }
    }

    /**
     * 解析回传的数据
     * @param message 回传参数
     */
    private void analysisData(String message){
        // A null parse result is ignored, leaving the screen unchanged.
        FindPassword result = JSON.parseObject(message, FindPassword.class);
        if (result != null){
            if (!TextUtils.isEmpty(result.getMsg())){
                ToastUtils.show(ctxt, result.getMsg());
            }
            if (result.getCode() == CodeUtils.instance().CODE_SUCCESS){
                // Reads the fields again at reply time, so the login uses what they hold now
                // rather than the values sent with the reset.
                String phone = etPhone.getText().toString().trim();
                String password = eUserPassWord.getText().toString().trim();
                setLoginHttp(phone, password);
            }else{
                // Frees the code button at once so the user can request a new code after a failed
                // reset.
                cancelTimer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForgetPasswordCodeDataEvent(EventMap.BaseEvent event) {
        if(event== null){
            return;
        }
        if (event instanceof EventMap.ForgetPasswordCodeDataEvent) {
            String data = event.message;
            analysisCodeData(data);
        }
    }

    private void analysisCodeData(String message){
        sendFindPassCode result = JSON.parseObject(message, sendFindPassCode.class);
        if (result != null){
            if (!TextUtils.isEmpty(result.getMsg())){
                ToastUtils.show(ctxt, result.getMsg());
            }
            // Only failure needs handling here: on success the countdown was already started in
            // the request callback.
            if (result.getCode() != CodeUtils.instance().CODE_SUCCESS){
                cancelTimer();
            }
        }
    }


    //忘记密码获取验证码
    private void setForgetPasswordCodeHttp(String phone) {
        if (!Utils.netWork(ctxt)){
            ToastUtils.show(ctxt, R.string.no_network);
        }else{
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int code, String message) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(message)){
                        // Cancelling before start restarts a running countdown from the full 120
                        // seconds instead of leaving it mid-count.
                        if (time != null) {
                            time.cancel();
                            time.start();
                        }
                        // Posted after the timer starts; if the reply reports failure,
                        // analysisCodeData stops the timer again.
                        EventBus.getDefault().post(new EventMap.ForgetPasswordCodeDataEvent(5, message));
                    }
                }
                @Override
                public void showMessage(int code, int type) {
                    dismissProgressDialog();
                }
                @Override
                public void showErrorMessage(int code, int type) {
                    dismissProgressDialog();
                }
            }).onForgetPasswordCode(phone);
        }
    }

    /**
     *快速登录事件处理
     * @param event 回传事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudoLoginDataEvent(EventMap.BaseEvent event) {
        if(event== null){
            return;
        }
        if (event instanceof EventMap.AudoLoginDataEvent) {
            String data = event.message;
            analysisLoginData(data);
        }
    }

    /**
     * 快速登录解析
     * @param message 回传参数
     */
    private void analysisLoginData(String message){
        // Routes by result code: success goes home, three identity-related codes open verification
        // screens, and anything else only shows the message.
        PhoneLogin result = JSON.parseObject(message, PhoneLogin.class);
        if (result != null){
            LogUtils.i("状态码="+result.getCode());
            if (result.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                if (!TextUtils.isEmpty(result.getMsg())){
                    ToastUtils.show(ctxt, result.getMsg());
                }
                if (!TextUtils.isEmpty(result.getToken())) {
                    // Token and userId are stored only when non-empty, so an empty value never
                    // overwrites an earlier one.
                    sharedPreferencesUtils.saveString("token", result.getToken());
                }
                if(!TextUtils.isEmpty(result.getUserId())){
                    sharedPreferencesUtils.saveString("userId", result.getUserId());
                }

                String userName = etPhone.getText().toString().trim();
                saveUserInfo(userName);
                // The password is not kept on the device (the token serves later requests), and
                // one that an earlier login left there is cleared.
                sharedPreferencesUtils.saveString("password", null);
                // 保存用户角色
                if(!TextUtils.isEmpty(result.getRole())){
                    sharedPreferencesUtils.saveString("role", result.getRole());
                }
                // Records the sign-in with the analytics SDK under the returned userId.
                MobclickAgent.onProfileSignIn(result.getUserId());
                openActivity(HomeActivity.class);
                finish();

            } else if (result.getCode() == Code.IDENTITY_AUTH_FAIL.getCode()) {//身份认证失败
                if(!TextUtils.isEmpty(result.getUserId())){
                    sharedPreferencesUtils.saveString("userId", result.getUserId());
                }

                // Passes message, description and result code to AuthCheckActivity; this branch
                // stores userId but not the phone.
                Intent intent = new Intent(ctxt, AuthCheckActivity.class);
                intent.putExtra("login_MSG", result.getMsg());
                intent.putExtra("login_DESC", result.getDes());
                intent.putExtra("login_CODE", result.getCode());
                startActivity(intent);
                finish();
            } else if (result.getCode() == Code.IS_IDENTITY_AUTH.getCode()) {
                // Unlike the branch above, this one sends no code extra and stores the phone but
                // not the userId.
                Intent intent = new Intent(ctxt, AuthCheckActivity.class);
                intent.putExtra("login_MSG", result.getMsg());
                intent.putExtra("login_DESC", result.getDes());
                //保存用户名
                String userName = etPhone.getText().toString().trim();
                saveUserInfo(userName);
                startActivity(intent);
                finish();
            } else if (result.getCode() == Code.ID_CARD_Unauthorized.getCode()) {//用户需先绑定身份授权
                if (!TextUtils.isEmpty(result.getUserId())){
                    sharedPreferencesUtils.saveString("userId", result.getUserId());
                }

                String userName = etPhone.getText().toString().trim();
                saveUserInfo(userName);

                // Stores userId and phone first, then opens AuthenticationActivity.
                openActivity(AuthenticationActivity.class);
                finish();
            } else {
                if (!TextUtils.isEmpty(result.getMsg())){
                    ToastUtils.show(ctxt, result.getMsg());
                }
            }
        }
    }

    private void saveUserInfo(String userName){
        // The same phone number is written under both keys.
        sharedPreferencesUtils.saveString("mobile", userName);
        sharedPreferencesUtils.saveString("userName", userName);
    }

    /*
     * 登录
     */
    private void setLoginHttp(String phone, String password){
        if(!Utils.netWork(ctxt)){
            ToastUtils.show(ctxt, R.string.no_network);
        }else{
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int code, String message) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(message)){
                        // Forwards the login reply as event 7 to onAudoLoginDataEvent; the device
                        // type and city sent with the login are fixed strings.
                        EventBus.getDefault().post(new EventMap.AudoLoginDataEvent(7, message));
                    }
                }
                @Override
                public void showMessage(int code, int type) {
                    dismissProgressDialog();
                }
                @Override
                public void showErrorMessage(int code, int type) {
                    dismissProgressDialog();
                }
            }).onLogin(phone, password, "Android", "北京");
        }
    }

    /**
     * Non-static inner class so its callbacks can update btnCode of this activity directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            btnCode.setText(R.string.get_identifying_code);
            btnCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnCode.setClickable(false);
            // Shows whole seconds left by integer division, e.g. 45300 ms becomes 45秒; clickable
            // is cleared on each tick to keep the button locked.
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not update the button of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void cancelTimer() {
        if (time != null) {
            time.cancel();
        }
        // CountDownTimer.cancel does not call onFinish, so the label and clickable state are
        // restored here by hand.
        btnCode.setText(R.string.get_identifying_code);
        btnCode.setClickable(true);
    }
}
