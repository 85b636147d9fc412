/*
 * Inflates the activity_my_store layout and nothing more; the overridden findViewById and initView
 * hooks are empty, so no views are bound or set up.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.base.BaseActivity;

/**
 * 我的积分
 */
public class MyScoreActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }
}
