/*
 * Shows a three-page first-run guide in a ViewPager with a row of dot indicators that follow the
 * page and can be tapped to jump to it. The next button appears only on the last page; tapping it
 * fetches member info when a token is stored and otherwise opens LoginActivity. A successful
 * member-info reply saves the data and opens HomeActivity, while no network, an error callback or
 * an empty token send the user to LoginActivity instead.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.ViewPagerAdatper;
import com.dorletro.sbanoffice.entry.GetMemberInfo;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.UserInfoUtils;
import com.dorletro.sbanoffice.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 引导layout
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @ViewInject(R.id.bt_next)
    private TextView bt_next;

    /**
     * The length of this array sets both the page count and how many dots are read from R.id.ll,
     * so that layout needs at least this many ImageView children.
     */
    private static final int pics[] = {R.drawable.indicator245_1, R.drawable.indicator245_2, R.drawable.indicator245_3};

    private ViewPagerAdatper vpAdapter;

    // 底部小点图片
    private ImageView[] points;

    // 记录当前选中位置
    private int currentIndex;

    //展示页
    private List<View> views = new ArrayList<>();

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    /**
     * guide界面创建
     * @param savedInstanceState 序列化对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewUtils.inject(this);
        findViewById();
        // Order matters: findViewById creates the adapter, initData fills its page list, attaches
        // it and builds the dots, and only then is the next button wired.
        initData();
        initView();
    }

    /**
     * 初始化引导页布局
     */
    @Override
    protected void findViewById() {
        // The adapter receives the page list while it is still empty; initData adds the pages
        // before attaching the adapter to the pager.
        vpAdapter = new ViewPagerAdatper(views);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            views.add(iv);
        }
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
        initPoint();
    }

    /**
     * 设置默认布局
     */
    @Override
    protected void initView() {
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取会员信息
               if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))){
                   // Token and userId come from stored preferences; a missing token skips the
                   // request and goes straight to login.
                   setUserInfoHttp(sharedPreferencesUtils.getStringParam("token"),
                           sharedPreferencesUtils.getStringParam("userId"));
               }else{
                   finishCurrentActivity();
               }
            }
        });
    }

    /**
     *获取会员信息事件处理
     * @param event 回传事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoEvent(EventMap.BaseEvent event) {
        if(event== null){
            return;
        }
        if (event instanceof EventMap.GetUserInfoEvent) {
            String data = event.message;
            analysisData(data);
        }
    }

    private void analysisData(String message){
        GetMemberInfo result = JSON.parseObject(message, GetMemberInfo.class);
        if (result != null){
            // A non-success code only logs the message and closes the guide without opening
            // another screen; a null parse result does nothing.
            if (result.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                //存储用户信息
                UserInfoUtils.saveData(ctxt, result);

                // The token is checked again after saving, so only a still-present token leads to
                // HomeActivity.
                String token = sharedPreferencesUtils.getStringParam("token");
                if (!TextUtils.isEmpty(token)){
                    openActivity(HomeActivity.class);
                    finish();
                }else{
                    finishCurrentActivity();
                }
            }else{
                LogUtils.d(result.getMsg() );
                finish();
            }
        }
    }


    /**
     * 获取会员信息
     */
    private void setUserInfoHttp(String token, String userId){
        if (!Utils.netWork(ctxt)){
            // Without network the member request is skipped and the user goes to login.
            finishCurrentActivity();
        }else{
            new PublicService(new RegisterView() {
                @Override
                public void success(int code, String message) {
                    if (!TextUtils.isEmpty(message)) {
                        JsonErrorUtil.instance().toLogin(message, GuideActivity.this);
                        // Only a non-empty reply is forwarded, as event 16; an empty one leaves
                        // the guide open with no further step.
                        EventBus.getDefault().post(new EventMap.GetUserInfoEvent(16, message));
                    }
                }
                @Override
                public void showMessage(int code, int type) {
                    finishCurrentActivity();
                }
                @Override
                public void showErrorMessage(int code, int type) {
                    finishCurrentActivity();
                }
            }).onGetMemberInfo(token, userId);
        }
    }

    private void finishCurrentActivity(){
        Bundle bundle = new Bundle();
        // Passes the no_version_update extra to LoginActivity, then closes the guide so it is not
        // left on the back stack.
        bundle.putString("no_version_update", "no_version_update");
        openActivity(LoginActivity.class, bundle);
        finish();
    }

    /**
     * 初始化小圆点
     */
    private void initPoint() {
        LinearLayout linearLayout = findViewById(R.id.ll);
        // Dot i is child i of R.id.ll; enabled false marks the selected dot and true the others,
        // so dot 0 starts selected.
        points = new ImageView[pics.length];
        //循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            //得到一个LinearLayout下面的每一个子元素
            points[i] = (ImageView) linearLayout.getChildAt(i);
            //默认都设为未选中状态
            points[i].setEnabled(true);
            //给每个小点设置监听
            points[i].setOnClickListener(this);
            //设置位置tag，方便取出与当前位置对应
            points[i].setTag(i);
        }
        //设置当面默认的位置
        currentIndex = 0;
        //设置为选中状态
        points[currentIndex].setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // The tag is the dot index set in initPoint, e.g. tapping the third dot yields 2.
        int position = (Integer) v.getTag();
        // setCurrentItem also triggers onPageSelected, and setCurDot ignores a position equal to
        // currentIndex, so the dot is not toggled twice.
        setCurView(position);
        setCurDot(position);
    }

    /**
     * 设置当前view
     * @param position
     */
    private void setCurView(int position) {
        if (position < 0 || position >= pics.length) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * 描述：与当前索引是否一样
     *
     * @param position
     */
    private void setCurDot(int position) {
        // Out-of-range or unchanged positions are ignored; otherwise the new dot is marked
        // selected and the old one released, e.g. moving from 0 to 2 disables dot 2 and enables
        // dot 0.
        if (position < 0 || position > pics.length - 1 || currentIndex == position) {
            return;
        }
        points[position].setEnabled(false);
        //注意上面是“false”，下面是“true”
        points[currentIndex].setEnabled(true);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int pos, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        setCurDot(pos);
        // With three pictures only position 2 shows the next button; any other position hides it
        // again if it was visible.
        if (pos == pics.length - 1) {
            bt_next.setVisibility(View.VISIBLE);
        }
        if (pos != pics.length - 1 && bt_next.getVisibility() == View.VISIBLE) {
            bt_next.setVisibility(View.GONE);
        }
    }
}
