/*
 * Shows one client's detail screen: a collapsing header with avatar, blurred backdrop, names and
 * browse counts, above two swiped pages for project analysis and visit footprint. The client id
 * read from the launching intent is passed to both page fragments, and the header is filled when a
 * BrokerClueAnalysisToBeanEvent arrives over EventBus. Renaming runs from the dialog to a server
 * request, then through a SaveBrokerClueNameEvent to analysisSaveData. pendingName, inputName and
 * clientName are shared between those steps and the app bar's offset callback, which picks the
 * collapsed title from them. The header toggle posts a ClientClueAnalysisTypeEvent.
 */
package com.dorletro.sbanoffice.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.dialog.SaveNicknameDialog;
import com.dorletro.sbanoffice.entry.BrokerClueAnalysisBean;
import com.dorletro.sbanoffice.entry.SaveBrokerClueNameBean;
import com.dorletro.sbanoffice.entry.TabEntity;
import com.dorletro.sbanoffice.event.BrokerClueAnalysisToBeanEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.fragment.NBanClientClueAnalysisFragment;
import com.dorletro.sbanoffice.fragment.NBanClientClueFootmarkFragment;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientProjectActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener, AppBarLayout.OnOffsetChangedListener {
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;
    @ViewInject(R.id.mCircleImageView)
    private CircleImageView mCircleImageView;
    @ViewInject(R.id.main_iv_image)
    private ImageView main_iv_image;
    @ViewInject(R.id.appBarLayout)
    private AppBarLayout appBarLayout;
    @ViewInject(R.id.tl_4)
    private CommonTabLayout mTabLayout_4;
    @ViewInject(R.id.vp)
    private ViewPager vp_client;
    //客户昵称
    @ViewInject(R.id.tv_client_name)
    private TextView tv_client_name;
    //最近查看时间
    @ViewInject(R.id.tv_client_near)
    private TextView tv_client_near;
    @ViewInject(R.id.tv_client_read)
    private TextView tv_client_read;
    @ViewInject(R.id.tv_analysis_building)
    private TextView tv_analysis_building;
    //中间的昵称
    @ViewInject(R.id.tv_nickname)
    private TextView tv_nickname;
    //顶部昵称
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.line)
    private View line;

    @ViewInject(R.id.look_data_change)
    private View look_data_change;
    @ViewInject(R.id.include_client_clue_title_text)
    private View include_client_clue_title_text;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles are indexed by pager position in getPageTitle and also build the tab entries, so this
     * array must stay the same length and order as mFragments.
     */
    private String[] mTitles = {"项目分析", "访问足迹"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Stays 0 when the intent has no "bundle" extra, and the fragments then receive "0".
     */
    private int brokerWxUserId;
    private SaveNicknameDialog saveNicknameDialog;
    /**
     * Set from wxUsername in the latest client data; used as the title fallback and shown beside a
     * saved name.
     */
    private String clientName = "";
    /**
     * Only holds a name the server confirmed, and it takes precedence over clientName in the
     * collapsed title.
     */
    private String inputName = "";
    /**
     * Holds the name just sent; it is copied to inputName only when the save reply has the success
     * code.
     */
    private String pendingName = "";

    /**
     * Is 0 until the first toggle click, then alternates between 2 and 1.
     */
    private int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_detail);
        ViewUtils.inject(this);
        // Must run before initView, which reads brokerWxUserId to build the fragments.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // Lets onOffsetChanged switch the title bar style as the header collapses and expands.
        appBarLayout.addOnOffsetChangedListener(this);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null != bundle) {
                brokerWxUserId = bundle.getInt("brokerWxUserId");
            }
        }
    }

    @Override
    protected void initView() {
        // Both fragments get the id as a decimal string, e.g. 1024 becomes "1024".
        mFragments.add(NBanClientClueAnalysisFragment.getInstance(brokerWxUserId+""));
        mFragments.add(NBanClientClueFootmarkFragment.getInstance(brokerWxUserId+""));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_client.setAdapter(myPagerAdapter);
        mTabLayout_4.setOnTabSelectListener(this);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setCurrentTab(0);
        vp_client.setCurrentItem(0);
        vp_client.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab strip, while onTabSelect does the reverse; both
                // apply the same hiding rule, so the toggle state is right whichever way the page
                // changes.
                mTabLayout_4.setCurrentTab(position);
                look_data_change.setVisibility(View.VISIBLE);
                if (position == 1){
                    // Position 1 is the visit footprint page, and the analysis toggle is shown
                    // only on page 0.
                    look_data_change.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        vp_client.setCurrentItem(position);
        look_data_change.setVisibility(View.VISIBLE);
        if (position == 1){
            look_data_change.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the fragments already built in mFragments instead of creating new ones in getItem,
     * so the count follows mFragments.size(), which is 2.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * POSTING delivers on the poster's thread, and this handler writes views, so the event has to
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBrokerClueAnalysisToBeanEvent(BrokerClueAnalysisToBeanEvent event) {
        BrokerClueAnalysisBean.ToBean to = event.getTo();
        putClientData(to);
    }

    private void putClientData(BrokerClueAnalysisBean.ToBean to) {
        // A null payload is ignored, and any empty field below leaves the previous text in place.
        if (null == to) {
            return;
        }
        String lastAccessTime = to.getLastAccessTime();
        String nickname = to.getNickname();
        String wxUsername = to.getWxUsername();
        String wxUsericon = to.getWxUsericon();
        int buildingPv = to.getBuildingPv();
        int housePv = to.getHousePv();
        if (!TextUtils.isEmpty(wxUsericon)) {
            // The avatar loads first into a SimpleTarget, and only when it succeeds is the same
            // URL loaded again with a radius-4 blur into the backdrop, so a failed avatar load
            // leaves the backdrop unchanged.
            Glide.with(BaseApplication.getContext()).load(wxUsericon).placeholder(R.drawable.icon_head25).error(R.drawable.icon_head25).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> animation) {
                    mCircleImageView.setImageDrawable(glideDrawable);
                    Glide.with(BaseApplication.getContext()).load(wxUsericon).placeholder(R.drawable.no_image_for_client).dontAnimate().error(R.drawable.no_image_for_client).bitmapTransform(new BlurTransformation(ctxt, Glide.get(ctxt).getBitmapPool(), 4)).into(main_iv_image);
                }
            });
        }
        if (!TextUtils.isEmpty(lastAccessTime)) {
            tv_client_near.setText("最近查看：" + lastAccessTime);
        }
        // With nickname "A" and wxUsername "B", the main name reads "A" and the line below reads
        // "昵称:B". With no nickname, the main name reads "B" and that line is hidden. In both cases
        // clientName becomes "B".
        if (!TextUtils.isEmpty(nickname)) {
            tv_client_name.setText(nickname);
            tv_nickname.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(wxUsername)) {
                tv_nickname.setText("昵称:" + wxUsername);
                clientName = wxUsername;
            }
        } else {
            tv_nickname.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(wxUsername)) {
                tv_client_name.setText(wxUsername);
                clientName = wxUsername;
            }
        }
        // Both counts are always written, so zero shows as "0个".
        tv_client_read.setText("浏览楼盘数: " + buildingPv + "个   |   浏览房源数: " + housePv + "个");
    }
    @Override
    @OnClick({R.id.btn_back,R.id.iv_nickname, R.id.tv_analysis_building})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_nickname:
                showSaveNicknameDialog();
                break;
            case R.id.tv_analysis_building:
                // Starting from the analysis_building label: type becomes 2 and the label switches
                // to analysis_house. The next click sets type 1 and restores analysis_building.
                if (tv_analysis_building.getText().equals(getString(R.string.analysis_building))){
                    type = 2;
                    tv_analysis_building.setText(getString(R.string.analysis_house));
                }else {
                    type = 1;
                    tv_analysis_building.setText(getString(R.string.analysis_building));
                }
                // The type is sent as a string, "2" or "1", never the initial 0.
                EventBus.getDefault().post(new EventMap.ClientClueAnalysisTypeEvent(41,type+""));
                break;
        }
    }

    private void showSaveNicknameDialog() {
        // A new dialog is created on each tap; the listener closes over this field to read the
        // typed text.
        saveNicknameDialog = SaveNicknameDialog.createDialog(ctxt, new SaveNicknameDialog.SaveNicknameDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        String et_error_info = saveNicknameDialog.getEt_error_info();
                        // Empty or whitespace-only input sends nothing, but the dialog still
                        // closes below.
                        if (!TextUtils.isEmpty(et_error_info.trim())) {
                            // The name is held as pending and becomes inputName only when the
                            // server reports success, so the collapsed title shows saved names only.
                            pendingName = et_error_info.trim();
                            setSaveBrokerClueNameHttp(sharedPreferencesUtils.getStringParam("token"), brokerWxUserId, pendingName);
                        }
                        // Cancelling also fires the OnCancelListener set below, which hides the
                        // soft keyboard.
                        saveNicknameDialog.cancel();
                        break;
                }
            }
        });
        if (null != saveNicknameDialog && !saveNicknameDialog.isShowing()) {
            saveNicknameDialog.show();
        }
        // Attached after show, which is enough because the listener is only triggered by a later
        // cancel.
        saveNicknameDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    /**
     * Receives every BaseEvent and acts only on SaveBrokerClueNameEvent. MAIN delivery lets it
     * update views even when posted from the network callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveBrokerClueNameEvent(EventMap.BaseEvent event) {
        if (null == event) return;
        if (event instanceof EventMap.SaveBrokerClueNameEvent) {
            analysisSaveData(event.message);
        }
    }

    private void analysisSaveData(String message) {
        SaveBrokerClueNameBean saveBrokerClueNameBean = JSON.parseObject(message,SaveBrokerClueNameBean.class);
        // If parsing gives null or the code is not success, the names stay unchanged, and a
        // failure shows the server's msg.
        if (null != saveBrokerClueNameBean && saveBrokerClueNameBean.getCode() == Code.SUCCESS.getCode()) {
            // E.g. a saved name "Z" with clientName "B" shows "Z" as the main name and "昵称:B"
            // below. The else branch runs only if pendingName is empty.
            inputName = pendingName;
            if (!TextUtils.isEmpty(inputName)) {
                tv_client_name.setText(inputName);
                tv_nickname.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(clientName)) {
                    tv_nickname.setText("昵称:" + clientName);
                }
            } else {
                tv_nickname.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(clientName)) {
                    tv_client_name.setText(clientName);
                }
            }
        } else if (null != saveBrokerClueNameBean) {
            // The reply is parsed a second time as a generic JSON object just to read its "msg"
            // field.
            ToastUtils.show(ctxt, JSON.parseObject(message).getString("msg"));
        }
    }

    //请求保存昵称 接口
    private void setSaveBrokerClueNameHttp(String token, int brokerWxUserId, String nickname) {
        // When offline, only a toast shows; pendingName keeps the typed value, but inputName is
        // untouched.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService service = new PublicService(new RegisterView() {
                @Override
                public void success(int Code, String message) {
                    // Each callback dismisses the progress dialog. A non-empty success body goes
                    // to toLogin first and is then posted for onSaveBrokerClueNameEvent, while an
                    // empty body changes nothing.
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(message)) {
                        JsonErrorUtil.instance().toLogin(message, ClientProjectActivity.this);
                        EventBus.getDefault().post(new EventMap.SaveBrokerClueNameEvent(46, message));
                    }
                }

                @Override
                public void showMessage(int msgi, int error_code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int msg, int flag) {
                    dismissProgressDialog();
                }
            });
            service.onSaveBrokerClueName(token, brokerWxUserId + "", nickname);
        }
    }

    //刷新布局
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 only when the header is fully expanded. Any other value gives a white
        // bar, a divider, the dark back icon and a title, which is inputName if set, else
        // clientName; if both are empty, the earlier text stays.
        if (i != 0) {
            include_client_clue_title_text.setBackgroundColor(getResources().getColor(R.color.white));
            line.setVisibility(View.VISIBLE);
            btn_back.setImageResource(R.drawable.title_back);
            if (!TextUtils.isEmpty(inputName)) {
                tv_title.setText(inputName);
            } else if (!TextUtils.isEmpty(clientName)) {
                tv_title.setText(clientName);
            }
        } else {
            include_client_clue_title_text.setBackgroundColor(getResources().getColor(R.color.my_transparent));
            line.setVisibility(View.GONE);
            btn_back.setImageResource(R.drawable.title_back_all);
            tv_title.setText("");
        }
    }
}
