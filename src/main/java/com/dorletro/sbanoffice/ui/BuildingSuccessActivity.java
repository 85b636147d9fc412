/*
 * Shows a confirmation page after a building is submitted: it sets the title and replaces the
 * layout's default success text with the "AddBuilding_MSG" string from the launch bundle when one
 * is given; the back button closes the page.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.base.BaseActivity;

public class BuildingSuccessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_submit_success)
    private TextView tv_submit_success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_success);
        ViewUtils.inject(this);
        initView();
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.new_add_build_text);
        // The launching intent must carry a "bundle" extra, since it is read without a null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String string = bundle.getString("AddBuilding_MSG");
        // A missing or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(string))
            tv_submit_success.setText(string);
    }
}
