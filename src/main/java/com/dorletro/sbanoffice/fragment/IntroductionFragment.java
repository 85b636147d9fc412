package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.ColumnIntroductionInfoEvent;
import com.dorletro.sbanoffice.ui.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "简介" tab of a column: shows the column description that the column screen posts as a
 * ColumnIntroductionInfoEvent whenever the tab is opened.
 */
public class IntroductionFragment extends BaseFragment {

    private String mTitle;

    @ViewInject(R.id.tv_introduction)
    private TextView tv_introduction;

    /**
     * The text last received, kept for a view that is rebuilt after it arrived.
     */
    private String mIntroduction;

    public static IntroductionFragment getInstance(String title) {
        IntroductionFragment fragment = new IntroductionFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        ViewUtils.inject(this, view);
        findViewById(view);
        initView();
        return view;
    }

    /**
     * Registered while the view exists (BaseFragment); the pager builds this tab next to the
     * first one, so it is there when the tab is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColumnIntroductionInfoEvent(ColumnIntroductionInfoEvent event) {
        mIntroduction = event.getMessage();
        initView();
    }

    @Override
    protected void findViewById(View view) {
    }

    @Override
    protected void initView() {
        if (tv_introduction != null) {
            tv_introduction.setText(TextUtils.isEmpty(mIntroduction) ? "暂无简介" : mIntroduction);
        }
    }
}
