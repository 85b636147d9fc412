/*
 * Shows the outcome of an identity-check review using the message, description and code from the
 * launching intent. initView fills the title, status text and icon from those extras. When the
 * code marks a failed review, it also shows a button that reopens AuthenticationActivity. The back
 * button and the hardware back key both go to LoginActivity and finish this screen.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;

/**
 * 身份认证审核状态
 */

public class AuthCheckActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_logo)
    private ImageView iv_logo;
    @ViewInject(R.id.tv_review)
    private TextView tv_review;
    @ViewInject(R.id.tv_review_detail)
    private TextView tv_review_detail;
    @ViewInject(R.id.tv_review_error)
    private TextView tv_review_error;
    @ViewInject(R.id.tv_to_auth)
    private TextView tv_to_auth;
    private String login_MSG;
    private String login_DESC;
    private int login_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_check);
        ViewUtils.inject(this);
        initView();

    }

    /**
     * The views are injected by ViewUtils.inject in onCreate, so nothing is looked up here.
     */
    @Override
    protected void findViewById() {

    }

    /**
     * ViewUtils.inject binds both ids to this method through the annotation, so btn_back needs no
     * field of its own.
     */
    @Override
    @OnClick({R.id.btn_back, R.id.tv_to_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                startActivity(new Intent(ctxt, LoginActivity.class));
                finish();
                break;
            case R.id.tv_to_auth:
                Bundle bundle = new Bundle();
                // The "getUserAuth" extra goes to AuthenticationActivity, and this screen finishes
                // so that back does not return here.
                bundle.putString("getUserAuth", "getUserAuth");
                openActivity(AuthenticationActivity.class, bundle);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.id_authentication_title);
        if (getIntent() != null) {
            login_MSG = getIntent().getStringExtra("login_MSG");
            login_DESC = getIntent().getStringExtra("login_DESC");
            // A missing code reads as 0.
            login_code = getIntent().getIntExtra("login_CODE", 0);
        }
        if (!TextUtils.isEmpty(login_MSG)) {
            tv_review.setText(login_MSG);
        }
        if (!TextUtils.isEmpty(login_DESC)) {
            if (login_DESC.contains("原因：")) {//审核失败
                // The contains check guarantees at least two parts. For example, "资料有误原因：照片模糊"
                // gives the detail "资料有误" and the error "原因：照片模糊". A second marker would split
                // again, and then only the text up to it is shown.
                String[] review = login_DESC.split("原因：", -1);
                tv_review_detail.setText(review[0]);
                tv_review_error.setText("原因：" + review[1]);
            } else {
                tv_review_detail.setText(login_DESC);
            }
        }
        // Only the fail code shows the fail icon and the re-auth button, and every other code
        // shows the pending icon.
        if (login_code == Code.IDENTITY_AUTH_FAIL.getCode()) {//审核失败
            iv_logo.setImageResource(R.drawable.icon_review_fail);
            tv_to_auth.setVisibility(View.VISIBLE);
        } else {
            iv_logo.setImageResource(R.drawable.icon_review_medium);
            tv_to_auth.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press acts, so holding the key does not open
        // LoginActivity again and again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivity(new Intent(ctxt, LoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
