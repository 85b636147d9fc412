/*
 * Shows an update prompt built from launch extras and hands the apk link to an outside app.
 * onCreate injects the views, then findViewById reads forceUpdate, url and content into fields and
 * the content view, and then initView uses forceUpdate to set up the ways out. That order matters
 * because each step relies on the one before it.
 */
package com.dorletro.sbanoffice.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.ToastUtils;

/**
 * New-version notice. Reads "forceUpdate", "url" (the apk) and "content" (what is new) from the
 * "bundle" extra. Update hands the apk link to the browser to download. A forced update has no
 * way out: the later button is hidden, and back and outside taps do nothing.
 */
public class VersionUpdateActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_update_content)
    private TextView tv_update_content;
    @ViewInject(R.id.tv_update_cancel)
    private TextView tv_update_cancel;

    private boolean forceUpdate;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // Prefers the nested bundle that openActivity(cls, bundle) stores under "bundle", and
        // falls back to top-level extras for callers that put the keys straight on the intent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            // Bundle.getBoolean returns false for a missing key, so a prompt launched without the
            // flag can be dismissed.
            forceUpdate = bundle.getBoolean("forceUpdate");
            url = bundle.getString("url");
            tv_update_content.setText(bundle.getString("content"));
        }
    }

    @Override
    protected void initView() {
        tv_update_cancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        setFinishOnTouchOutside(!forceUpdate);
    }

    @Override
    @OnClick({R.id.tv_update_cancel, R.id.tv_update_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_cancel:
                finish();
                break;
            case R.id.tv_update_confirm:
                // An empty or missing url stops here with a toast rather than firing a view intent
                // with no target.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show(ctxt, "下载地址无效");
                    return;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show(ctxt, "未找到可用的浏览器");
                    return;
                }
                // A forced prompt stays open after the browser starts, so returning to the app
                // shows it again.
                if (!forceUpdate) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }
}
