/*
 * Shared base for fragments. onAttach captures the context, the host activity and a
 * SharedPreferencesUtils before any view exists. EventBus registration is tied to onViewCreated
 * and onDestroyView, so a fragment whose view is rebuilt, for example on a back stack, stops and
 * resumes receiving events along with it. The dialog, launch and refresh helpers work the same way
 * as BaseActivity's.
 */
package com.dorletro.sbanoffice.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：上下文、sp、加载框，视图存在期间为有 @Subscribe 方法的页面注册 EventBus。
 * findViewById 与 initView 由子类在 onCreateView 中自行调用。
 */
public abstract class BaseFragment extends Fragment {

    protected Context ctxt;
    protected Activity mActivity;
    protected SharedPreferencesUtils spUtils;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ctxt = context;
        // The host is available once super.onAttach has run, so mActivity holds it for the rest of
        // the attachment.
        mActivity = getActivity();
        spUtils = new SharedPreferencesUtils(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when an object is registered twice, so the isRegistered check guards
        // against onViewCreated running again while an old registration is still in place.
        if (BaseActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the host activity's window, so it is closed together with this
        // fragment's view.
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected abstract void findViewById(View view);

    protected abstract void initView();

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    protected void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) ctxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // A flags value of 0 hides the keyboard unconditionally. A null view has no window
            // token, so nothing happens.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void showProgressDialog() {
        // Returns when detached or when the host is finishing, because the dialog needs a live
        // activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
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
     * 下拉刷新控件统一使用主题色
     */
    protected void setRefreshStyle(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.client_tab_color);
    }
}
