/*
 * Shows a static about screen: onCreate inflates the layout, xUtils injects the annotated title
 * view and the back-button click, then the title text is set, and tapping back closes the
 * activity.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.base.BaseActivity;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // Injection has to follow setContentView and come before findViewById, because tv_title
        // stays null until the layout exists and inject fills it.
        ViewUtils.inject(this);
        findViewById();
    }

    @Override
    protected void findViewById() {
        tv_title.setText(getResources().getString(R.string.mine_mine_about_app));
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btn_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
