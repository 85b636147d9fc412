/*
 * Shows one column: a collapsing header with its cover and blurred background, a subscribe switch,
 * and two pager tabs for the catalogue and the introduction. onCreate injects the views, then
 * findViewById reads the column id and requests the column data, and initView builds the tabs with
 * that id. Both server replies come back as EventBus events handled on the main thread, one
 * filling the header and the switch, the other settling a subscribe tap. mIsSubscibe holds the
 * switch state as the value the next tap sends, and setSwitchViewStatus keeps it, the switch and
 * the label in step.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.BaseFragmentAdapter;
import com.dorletro.sbanoffice.entry.ColumnBaseInfo;
import com.dorletro.sbanoffice.entry.SubscibeInfo;
import com.dorletro.sbanoffice.event.ColumnIntroductionInfoEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.fragment.CatalogFragment;
import com.dorletro.sbanoffice.fragment.IntroductionFragment;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优质专栏
 */

public class WellColumnActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    @ViewInject(R.id.vp)
    private ViewPager vp;//vp
    @ViewInject(R.id.tabs)
    private TabLayout mTabLayout;
    @ViewInject(R.id.line)
    private View line;

    @ViewInject(R.id.main_iv_image)
    private ImageView main_iv_image;

    @ViewInject(R.id.mRoundImageView)
    private RoundImageView mRoundImageView;

    @ViewInject(R.id.include_well_column_title)
    private View include_well_column_title;
    @ViewInject(R.id.tv_title11)
    private TextView tv_title11;
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;
    @ViewInject(R.id.tv_switch_receive)
    private TextView tv_switch_receive;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_desc)
    private TextView tv_desc;
    @ViewInject(R.id.switch_receive)
    private Switch switch_receive;
    @ViewInject(R.id.appBarLayout)
    private AppBarLayout appBarLayout;

    /**
     * Tab titles in pager order; onTabSelected matches the same literal as index 1.
     */
    private final String[] mTitles = {"目录", "简介"};

    /**
     * Read from the intent's bundle in findViewById; stays 0 when no bundle is given.
     */
    private int id;//专栏ID
    /**
     * 0 while the switch shows subscribed and 1 while it shows unsubscribed; this value is sent as
     * the status of the next subscribe request.
     */
    private int mIsSubscibe = 0;

    private String name;
    /**
     * Stays null until the column reply arrives and is what the introduction tab is sent.
     */
    private String descript;
    private String content;


    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_well_column1);
        // Injection must come before findViewById, which uses appBarLayout, and findViewById
        // before initView, so CatalogFragment gets the read id rather than 0.
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    /**
     * 点击事件监听
     */
    @OnClick({R.id.btn_back, R.id.switch_receive})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.switch_receive:
                // The switch flips itself when tapped. setSwitchViewStatus sets it from the
                // server answer on success and restores the prior state otherwise.
                setHttpForSubscibe(sharedPreferencesUtils.getStringParam("token"), sharedPreferencesUtils.getStringParam("userId"), id, mIsSubscibe);
                break;
        }
    }

    /**
     * 订阅或取消订阅专栏
     */
    private void setHttpForSubscibe(String token, String userId, int id, int status) {
        // With no network a toast shows and the switch is reset.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            setSwitchViewStatus(mIsSubscibe == 0);
        } else {
            // The dialog is dismissed in every callback, whatever the outcome.
            showProgressDialog();
            PublicService registerImpl1 = new PublicService(new RegisterView() {
                @Override
                public void success(int requestCode, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        //未登录跳转登录页
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        // Posted as SubscibeEvent with code 94 and handled in onSubscibeEvent,
                        // which settles the switch.
                        EventBus.getDefault().post(new EventMap.SubscibeEvent(94, result));
                    } else {
                        // An empty reply restores the switch to its state before the tap.
                        setSwitchViewStatus(mIsSubscibe == 0);
                    }
                }

                @Override
                public void showMessage(int requestCode, int resultCode) {
                    dismissProgressDialog();
                    setSwitchViewStatus(mIsSubscibe == 0);
                }

                @Override
                public void showErrorMessage(int requestCode, int editTextID) {
                    dismissProgressDialog();
                    setSwitchViewStatus(mIsSubscibe == 0);
                }
            });
            // id and status go to the server as strings; status is the mIsSubscibe read when the
            // switch was tapped.
            registerImpl1.onSubscibe(token, userId, id + "", status + "");
        }
    }


    /**
     * Takes every BaseEvent and keeps only GetColumnBaseInfoEvent; onSubscibeEvent does the same
     * for its own type, so each reply reaches both methods but only one acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetColumnBaseInfoEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetColumnBaseInfoEvent) {
                analysisGetColumnBaseInfoData(event.message);
            }
        }
    }

    /**
     * 解析获取的专栏信息
     */
    private void analysisGetColumnBaseInfoData(String message) {
        // Nothing changes unless the code is a success. The switch is set from isSubscibe even
        // when columnTO is null; tv_desc shows content while descript is kept for the introduction
        // tab, and one url feeds both the cover and the blurred header.
        ColumnBaseInfo columnBaseInfo = JSON.parseObject(message, ColumnBaseInfo.class);
        if (columnBaseInfo != null) {
            if (columnBaseInfo.getCode() == Code.SUCCESS.getCode()) {
                ColumnBaseInfo.ColumnTOBean columnTO = columnBaseInfo.getColumnTO();

                boolean subscibe = columnBaseInfo.isIsSubscibe();//是否订阅
                setSwitchViewStatus(subscibe);
                if (columnTO != null) {
                    content = columnTO.getContent();
                    descript = columnTO.getDescript();
                    name = columnTO.getName();
                    columnTO.getStatus();
                    String url = columnTO.getUrl();
                    if (!TextUtils.isEmpty(name)) {
                        tv_title.setText(name);
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tv_desc.setText(content);
                    }
                    //专栏封面图片
                    Glide.with(BaseApplication.getContext())
                            .load(url)
                            .placeholder(R.drawable.no_image_for_client)
                            .error(R.drawable.no_image_for_client)
                            .into(mRoundImageView);
                    //专栏背景图片
                    Glide.with(BaseApplication.getContext())
                            .load(url)
                            .placeholder(R.drawable.no_image_for_client)
                            .dontAnimate()
                            .error(R.drawable.no_image_for_client)
                            .bitmapTransform(new BlurTransformation(ctxt, Glide.get(ctxt).getBitmapPool(), 4))
                            .into(main_iv_image);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscibeEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.SubscibeEvent) {
                analysisData(event.message);
            }
        }
    }

    /**
     * 解析数据
     */
    private void analysisData(String message) {
        SubscibeInfo subscibeInfo = JSON.parseObject(message, SubscibeInfo.class);
        if (subscibeInfo != null) {
            if (subscibeInfo.getCode() == Code.SUCCESS.getCode()) {
                ToastUtils.show(ctxt, subscibeInfo.getMsg());
                // mIsSubscibe 0 means the request was an unsubscribe, so the view flips to
                // unsubscribed and mIsSubscibe becomes 1. A non-success code restores the switch
                // and shows no toast.
                if (mIsSubscibe == 0) {
                    setSwitchViewStatus(false);
                } else {
                    setSwitchViewStatus(true);

                }
            } else {
                setSwitchViewStatus(mIsSubscibe == 0);
            }
        }
    }


    @Override
    protected void findViewById() {
        // The id is an int under "id" inside the "bundle" extra; the column request goes out right
        // after, before initView builds the tabs.
        if (getIntent() != null) {
            Intent intent = getIntent();
            Bundle b = intent.getBundleExtra("bundle");
            if (b != null) {
                id = b.getInt("id");
            }
        }
        setHttpForGetColumnBaseInfo(sharedPreferencesUtils.getStringParam("token"), sharedPreferencesUtils.getStringParam("userId"), id);
        appBarLayout.addOnOffsetChangedListener(this);
    }


    /**
     * Without a network only a toast shows and the header stays unfilled; a reply is posted as
     * GetColumnBaseInfoEvent with code 95.
     */
    private void setHttpForGetColumnBaseInfo(String token, String userId, int id) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService registerImpl1 = new PublicService(new RegisterView() {
                @Override
                public void success(int requestCode, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        //未登录跳转登录页
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        EventBus.getDefault().post(new EventMap.GetColumnBaseInfoEvent(95, result));
                    }
                }

                @Override
                public void showMessage(int requestCode, int resultCode) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int requestCode, int editTextID) {
                    dismissProgressDialog();
                }
            });
            registerImpl1.onGetColumnBaseInfo(token, userId, id + "");
        }
    }

    /**
     * true checks the switch, stores 0 and shows the close label; false unchecks it, stores 1 and
     * shows the open label. Since mIsSubscibe changes only here, passing mIsSubscibe == 0 restores
     * the state held before a tap.
     */
    private void setSwitchViewStatus(boolean subscibe) {
        if (subscibe) {
            switch_receive.setChecked(true);
            mIsSubscibe = 0;
            tv_switch_receive.setText(getResources().getString(R.string.switch_receive_close));
        } else {
            switch_receive.setChecked(false);
            mIsSubscibe = 1;
            tv_switch_receive.setText(getResources().getString(R.string.switch_receive_open));
        }
    }


    @Override
    protected void initView() {
        // The catalogue fragment gets the column id as text, so id must already be read; the
        // introduction text is posted as ColumnIntroductionInfoEvent whenever that tab is chosen.
        mFragments.add(CatalogFragment.getInstance("" + id));
        mFragments.add(IntroductionFragment.getInstance(mTitles[1]));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vp.setAdapter(adapter);
        mTabLayout.setupWithViewPager(vp);

        // Choosing the introduction tab by tap here, or by swipe in onPageSelected, posts the
        // current descript, which is still null if the column reply has not arrived.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence text = tab.getText();
                if (!TextUtils.isEmpty(text)) {
                    if (text.equals("简介")) {
                        EventBus.getDefault().post(new ColumnIntroductionInfoEvent(descript));
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    EventBus.getDefault().post(new ColumnIntroductionInfoEvent(descript));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * i is the vertical offset, 0 when the bar is fully expanded. Any other offset gives a white
     * title bar with a divider, a dark back icon and the column name, and hides the switch label;
     * back at 0 the bar turns transparent and the label returns.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i != 0) {
            include_well_column_title.setBackgroundColor(getResources().getColor(R.color.white));
            line.setVisibility(View.VISIBLE);
            btn_back.setImageResource(R.drawable.title_back);
            // name is null until the column reply, so a scroll before then leaves the title as it
            // is.
            if (!TextUtils.isEmpty(name)) {
                tv_title11.setText(name);
            }
            tv_switch_receive.setVisibility(View.GONE);
        } else {
            include_well_column_title.setBackgroundColor(getResources().getColor(R.color.my_transparent));
            line.setVisibility(View.GONE);
            btn_back.setImageResource(R.drawable.title_back_all);
            tv_title11.setText("");
            tv_switch_receive.setVisibility(View.VISIBLE);

        }
    }
}
