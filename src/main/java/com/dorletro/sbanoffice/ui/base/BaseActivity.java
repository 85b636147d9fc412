/*
 * Shared base for the app's activities. onCreate fills the protected fields that subclasses use
 * and records the activity with MyActivityManager. It registers with EventBus only when
 * hasSubscriber finds a public @Subscribe method. onDestroy undoes these steps after first closing
 * any loading dialog. The remaining methods are helpers that subclasses call as needed, and
 * StatusBar is a small builder reached through mImmersionBar.
 */
package com.dorletro.sbanoffice.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.util.MyActivityManager;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Activity 基类：上下文、sp、页面跳转、加载框，并为有 @Subscribe 方法的页面注册 EventBus。
 * findViewById 与 initView 由子类在 onCreate 中按自己的顺序调用，基类不会调用。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context ctxt;
    protected SharedPreferencesUtils sharedPreferencesUtils;
    protected DisplayMetrics dm;
    protected StatusBar mImmersionBar;
    /**
     * Created on the first showProgressDialog call and reused afterwards, so one dialog serves the
     * whole activity.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctxt = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(this);
        dm = getResources().getDisplayMetrics();
        mImmersionBar = new StatusBar();
        MyActivityManager.getInstance().addActivity(this);
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Checked with isRegistered so that activities without subscribers, which were never
        // registered, skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Undoes the addActivity call made in onCreate.
        MyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void findViewById();

    protected abstract void initView();

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle adds no extra at all, and the launched screen then falls back to whatever else
     * its intent carries.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    protected void showProgressDialog() {
        // Showing a dialog on an activity whose window is going away can fail, so the request is
        // dropped.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls while the dialog is up do nothing, so a single dismissProgressDialog call
        // closes it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hintKbTwo() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED. With no
            // focused view there is no window token, and nothing is done.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开系统通讯录选择电话，结果在 onActivityResult 中以请求码 4120 返回
     */
    protected void openContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 4120);
    }

    /**
     * 下拉刷新控件统一使用主题色
     */
    protected void setRefreshStyle(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.client_tab_color);
    }

    /**
     * 弹窗点外部或返回键关闭
     */
    protected void setPopWindowStyle(PopupWindow popWindow) {
        // The background drawable lets the popup receive outside touches and close on them on
        // older platform versions, and focusable lets the back key reach it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 状态栏着色：mImmersionBar.statusBarColor(R.color.white).init()，浅色底时状态栏图标变深色
     */
    protected class StatusBar {
        private int colorRes;

        public StatusBar statusBarColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public void init() {
            // setStatusBarColor needs API 21, so older devices keep the default bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            int color = ContextCompat.getColor(BaseActivity.this, colorRes);
            // The window paints the status bar in its own colour only while this flag is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
            // A luminance above 0.5 counts as a light colour. White gives 1.0, so the icons switch
            // to dark; black gives 0, so they stay light. The flag exists from API 23 and is ORed
            // in to keep the decor's other flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ColorUtils.calculateLuminance(color) > 0.5) {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * EventBus 拒绝注册没有公开 @Subscribe 方法的对象
     */
    static boolean hasSubscriber(Class<?> cls) {
        // getMethods returns public methods, including inherited ones, so a subscriber declared in
        // a superclass also counts.
        for (Method method : cls.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
