/*
 * Phone-number registration screen: the user asks PublicService to send a verification code to a
 * phone, then submits phone, code and password to register. Text watchers keep the register button
 * dimmed and unclickable until all three fields are non-empty, and a 120 s TimeCount locks the
 * code button after a code request succeeds. Each PublicService reply is posted as an EventBus
 * event and handled by a @Subscribe method that parses the JSON, toasts the server message, and on
 * failure calls cancelTimer to free the code button. A successful registration saves userId,
 * mobile and userName to preferences and moves on to AuthenticationActivity.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.PhoneRegister;
import com.dorletro.sbanoffice.entry.SendRegisterCode;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.SoftKeyInputHidWidget;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.FloatLabeledEditText;
import com.dorletro.sbanoffice.view.KeyboardLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener, TextWatcher{

	@ViewInject(R.id.btn_register)
	private TextView btn_register;
	@ViewInject(R.id.btn_code)
	private TextView btnCode;
	@ViewInject(R.id.edit_phone)
	private ClearEditText edit_phone;
	@ViewInject(R.id.edit_code)
	private ClearEditText edit_code;
	@ViewInject(R.id.eUserPassWord)
	private ClearEditText eUserPassWord;
	@ViewInject(R.id.user_FloatLabeledEditText)
	private FloatLabeledEditText user_FloatLabeledEditText;
	@ViewInject(R.id.code_FloatLabeledEditText)
	private FloatLabeledEditText code_FloatLabeledEditText;
	@ViewInject(R.id.password_FloatLabeledEditText)
	private FloatLabeledEditText password_FloatLabeledEditText;
	@ViewInject(R.id.login_ll)
	private ScrollView login_ll;
	//标注键盘监听
	@ViewInject(R.id.main_ll)
	private KeyboardLayout main_ll;

	/**
	 * Countdown that locks btnCode after a code request; created in initView, restarted on each
	 * successful send, stopped by cancelTimer and onDestroy.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist251);
		//将状态栏颜色改为白色
		mImmersionBar.statusBarColor(R.color.white).init();

		// Injection must come before findViewById and initView, because both dereference the
		// @ViewInject fields, which stay null until ViewUtils.inject fills them.
		ViewUtils.inject(this);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		// The activity is the TextWatcher for all three fields, so any edit runs afterTextChanged
		// and judgeEdit to re-evaluate the register button.
		edit_phone.addTextChangedListener(this);
		edit_code.addTextChangedListener(this);
		eUserPassWord.addTextChangedListener(this);
		// 添加键盘监听
		addLayoutListener1();
		user_FloatLabeledEditText.setHint("手机号");
		code_FloatLabeledEditText.setHint("验证码");
		password_FloatLabeledEditText.setHint("密码");
	}

	/**
	 * 键盘监听
	 */
	public void addLayoutListener1() {

		main_ll.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() { // 注册输入法的回调
			@Override
			public void onKeyboardStateChanged(boolean
												   isActive, int keyboardHeight) {
				Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
				if (isActive) {
					// 键盘弹出后，将ScrollView滑到底部
					scrollToBottom();
				} else {
					// 键盘收起后ScrollView滑回顶部
					scrollToTop();
				}
			}
		});

	}
	private void scrollToTop() {
		// The scroll runs 100 ms later on the ScrollView's message queue, not inside the keyboard
		// callback.
		login_ll.postDelayed(new Runnable() {
			@Override
			public void run() {
				login_ll.smoothScrollTo(0,0);
			}
		}, 100L);
	}

	private void scrollToBottom() {
		//延时100ms执行
		login_ll.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Target y is the ScrollView's bottom edge plus the status bar height; ScrollView
				// clamps a target past its scroll range, so this lands at the end of the content.
				login_ll.smoothScrollTo(0,login_ll.getBottom()+SoftKeyInputHidWidget.getStatusBarHeight(RegisterActivity.this));
			}
		}, 100L);
	}

	@Override
	protected void initView() {
		// 120000 ms total with 1000 ms ticks: onTick fires about once a second, and onFinish
		// re-enables the code button when the time runs out.
		time = new TimeCount(120000, 1000);
		// Starts unclickable and at alpha 100 of 255 (dimmed) because all fields are empty;
		// judgeEdit switches to 255 once all are filled.
		btn_register.setClickable(false);
		btn_register.getBackground().setAlpha(100);
	}

	@Override
	@OnClick({ R.id.login_go_go, R.id.btn_register, R.id.btn_code })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_go_go:
			finish();
			break;
		case R.id.btn_register:
			// Checks run in order and stop at the first failure, each with its own toast: empty
			// phone, phone rejected by Utils.isChinaPhoneLegal, code not 6 characters, then
			// password format.
			String phone = edit_phone.getText().toString().trim();
			String code = edit_code.getText().toString().trim();
			String password = eUserPassWord.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.show(ctxt, R.string.txt_phone_no_null);
				return;
			}
			if (!Utils.isChinaPhoneLegal(phone)) {
				ToastUtils.show(ctxt, R.string.txt_phone_validate);
				return;
			}
			// Only length is checked: the trimmed code must have exactly 6 characters, so 12345
			// and 1234567 are both rejected.
			if (code.length() != 6) {
				ToastUtils.show(ctxt, R.string.txt_identifying_no_null);
				return;
			}
			// The whole password must be 6 to 20 ASCII letters or digits: abc123 passes, while
			// abc12 (5 characters) and abc 123 (inner space) fail.
			if (!password.matches("[A-Za-z0-9]{6,20}")) {
				ToastUtils.show(ctxt, R.string.txt_password_length);
				return;
			}
			setRegisterHttp(phone, password, code);
			break;
		case R.id.btn_code:
			// Only the phone is validated before asking for a code; code and password may still be
			// empty.
			String phoneData = edit_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phoneData)) {
				ToastUtils.show(ctxt, R.string.txt_phone_no_null);
				return;
			}
			if (!Utils.isChinaPhoneLegal(phoneData)) {
				ToastUtils.show(ctxt, R.string.txt_phone_length);
				return;
			}
			setRegisterCodeHttp(phoneData);

			break;

		default:
			break;
		}
	}

	/**
	 * 发送注册验证码
	 * 
	 * @param phone
	 */
	private void setRegisterCodeHttp(String phone) {
		// Without network only a toast is shown; no dialog, request or timer change happens.
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
		
		}else{
			showProgressDialog();
			new PublicService(new RegisterView() {

				@Override
				public void success(int id, String message) {
					dismissProgressDialog();
					// Cancelling before start restarts the countdown from the full 120 s even if
					// one is already running.
					if (time != null) {
						time.cancel();
						time.start();
					}
					// The raw reply is posted rather than parsed here; onRegisterCodeDataEvent
					// parses it on the main thread, where a non-success code stops the timer just
					// started.
					if (!TextUtils.isEmpty(message)) {
						EventBus.getDefault().post(
								new EventMap.RegisterCodeDataEvent(4, message));
					}
				}

				@Override
				public void showMessage(int id, int foodType) {
					// Both non-success callbacks close the dialog and reset the code button so the
					// user can request again.
					cancelTimer();
					dismissProgressDialog();
				}

				@Override
				public void showErrorMessage(int id, int foodType) {
					dismissProgressDialog();
					cancelTimer();
				}
			}).onRegisterCode(phone);
		}

	}

	/**
	 * 手机注册
	 * 
	 * @param phoneData
	 * @param userPassWord
	 * @param checkCode
	 */
	private void setRegisterHttp(String phoneData, String userPassWord,
			String checkCode) {
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
			
		}else{
			showProgressDialog();
			new PublicService(new RegisterView() {
				@Override
				public void success(int id, String message) {
					dismissProgressDialog();
					// An empty reply posts nothing; the screen stays as it is once the dialog
					// closes.
					if (!TextUtils.isEmpty(message)) {
						EventBus.getDefault().post(
								new EventMap.RegisterDataEvent(3, message));
					}
				}

				@Override
				public void showMessage(int id, int foodType) {
					dismissProgressDialog();
				}

				@Override
				public void showErrorMessage(int id, int foodType) {
					dismissProgressDialog();
				}
			}).onRegister(phoneData, userPassWord, checkCode);
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRegisterCodeDataEvent(EventMap.BaseEvent event) {
		if (event != null) {
			if (event instanceof EventMap.RegisterCodeDataEvent) {
				analysisRegisterCodeData(event.message);
			}
		}
	}

	/**
	 * 发送注册验证码解析
	 * 
	 * @param message
	 */
	private void analysisRegisterCodeData(String message) {
		// fastjson maps the reply onto SendRegisterCode; a null result leaves the UI untouched.
		SendRegisterCode code = JSON
				.parseObject(message, SendRegisterCode.class);
		if (code != null) {
			if (!TextUtils.isEmpty(code.getMsg())) {
				ToastUtils.show(ctxt, code.getMsg());
			}
			// Any code other than CODE_SUCCESS means no code was sent, so the countdown stops and
			// btnCode is restored.
			if (code.getCode() != CodeUtils.instance().CODE_SUCCESS) {
				cancelTimer();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRegisterDataEvent(EventMap.BaseEvent event) {
		if (event != null) {
			if (event instanceof EventMap.RegisterDataEvent) {
				analysisData(event.message);
			}
		}
	}

	/**
	 * 手机注册解析
	 * 
	 * @param message
	 */
	private void analysisData(String message) {

		PhoneRegister register = JSON.parseObject(message, PhoneRegister.class);
		if (register != null) {
			if (!TextUtils.isEmpty(register.getMsg())) {
				ToastUtils.show(ctxt, register.getMsg());
			}
			// A non-success code shows only the server message and resets the code button, leaving
			// the user on this screen.
			if (register.getCode() == CodeUtils.instance().CODE_SUCCESS) {
			
				if (!TextUtils.isEmpty(register.getUserId())) {
					sharedPreferencesUtils.saveString("userId",
							register.getUserId());
				}
				// The phone is read from the field when the reply arrives and stored under both
				// mobile and userName.
				String phone = edit_phone.getText().toString().trim();
				sharedPreferencesUtils.saveString("mobile",phone);
				sharedPreferencesUtils.saveString("userName", phone);
				openActivity(AuthenticationActivity.class);
				// Finishing after starting AuthenticationActivity keeps back from returning to the
				// registration form.
				finish();
				
			} else {
				cancelTimer();
			}
		}
	}

	/**
	 * 停止时间
	 */
	private void cancelTimer() {
		// The null check covers calls made before initView creates time. Besides stopping the
		// countdown, the button text and clickability are reset, which cancel alone would leave at
		// the last tick's state.
		if (time != null) {
			time.cancel();
		}
		btnCode.setText(R.string.get_identifying_code);
		btnCode.setClickable(true);
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// Reached only if the countdown runs its full 120 s without cancel; restores the same
			// button state as cancelTimer.
			btnCode.setText(R.string.get_identifying_code);
			btnCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Setting unclickable on every tick keeps the button locked throughout; the text is
			// whole seconds left, truncated, e.g. 45800 ms shows 45秒.
			btnCode.setClickable(false);
			btnCode.setText((millisUntilFinished / 1000) + "秒");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its callbacks no longer touch btnCode after the activity is gone.
		cancelTimer();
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
		judgeEdit();
	}

	/**
	 * 注册按钮是否可用判断 手机号、验证码和密码都不为空时注册按钮显示可用状态
	 */
	private void judgeEdit() {
		// Only emptiness after trim is checked, in the order phone, code, password; e.g. phone and
		// code filled but a password of spaces keeps the button disabled. Format rules are applied
		// later, in onClick.
		String phone = edit_phone.getText().toString().trim();
		String code = edit_code.getText().toString().trim();
		String password = eUserPassWord.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			btn_register.setClickable(false);
			btn_register.getBackground().setAlpha(100);
		} else {
			if (TextUtils.isEmpty(code)) {
				btn_register.setClickable(false);
				btn_register.getBackground().setAlpha(100);
			} else {
				if (TextUtils.isEmpty(password)) {
					btn_register.setClickable(false);
					btn_register.getBackground().setAlpha(100);
				} else {
					btn_register.setClickable(true);
					btn_register.getBackground().setAlpha(255);
				}
			}
		}
	}
}
