/*
 * Shows the user's houses in four status tabs, each a HouseItemFragment built with its tab index,
 * under a sliding tab strip and a title bar that switches between browse and batch-delete modes.
 * Unlike the collection screen, each click event it posts has one type for every tab and carries
 * no page index, so telling pages apart is left to the receivers. Fragments report selection
 * counts back through the subscriber methods. A page change restores browse mode and posts a clear
 * event, and a close-detail event finishes the activity.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.CloseBuildilngDetailEvent;
import com.dorletro.sbanoffice.event.MyHouseAllDataEvent;
import com.dorletro.sbanoffice.event.MyHouseClearEvent;
import com.dorletro.sbanoffice.event.MyHouseCloseEvent;
import com.dorletro.sbanoffice.event.MyHouseDeleteEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectAllEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectedEvent;
import com.dorletro.sbanoffice.fragment.HouseItemFragment;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.lazy.LazyViewPager;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的房源
 */
public class MyHouseActivity2 extends BaseActivity implements OnTabSelectListener,View.OnClickListener{

    @ViewInject(R.id.mSlidingTabLayout)
    private SlidingTabLayout mSlidingTabLayout;
    @ViewInject(R.id.vp)
    private LazyViewPager mViewPager;
    private List<HouseItemFragment> mFragments=new ArrayList<>();
    private final String[] mTitles = {
            "全部", "审核中", "审核通过","审核失败"
    };
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;
    @ViewInject(R.id.tv_close)
    private TextView tv_close;
    @ViewInject(R.id.tv_select)
    private TextView tv_select;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_house2);
        //注入控件
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // The loop runs to mTitles.length, so the fragment list always matches the title array in
        // size and order: tab i gets newInstance(i).
        for (int i=0;i<mTitles.length;i++){
            mFragments.add(HouseItemFragment.newInstance(i));
        }
        tv_title.setText(R.string.mine_mine_house);
        iv_right.setImageResource(R.drawable.mine_collection);
    }

    @Override
    protected void initView() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The adapter must be on the pager before the tab strip reads tabs and titles from it.
        mSlidingTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe keeps the tab strip in step and drops delete mode, because the title bar
                // is shared by all tabs.
                mSlidingTabLayout.setCurrentTab(i);
                resetTabStyle();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set before the tab listener is attached, so this start-up selection cannot reach
        // onTabSelect.
        mViewPager.setCurrentItem(0);
        mSlidingTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int i) {
         mViewPager.setCurrentItem(i);
         resetTabStyle();
    }

    @Override
    public void onTabReselect(int i) {

    }

    /**
     * Returns the prebuilt fragment for a position and attaches a Bundle whose "position" int
     * equals that index (the third tab receives 2), the same index that was passed to newInstance.
     */
    private class MyPagerAdapter extends LazyFragmentPagerAdapter {

        private MyPagerAdapter(FragmentManager fm) {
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
        protected BaseFragment getItem(ViewGroup container, int position) {
            HouseItemFragment fragment = mFragments.get(position);
            Bundle bundle=new Bundle();
            bundle.putInt("position",position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * btn_back and iv_right show only in browse mode, and tv_close and tv_select only in delete
     * mode, so each mode change swaps all four visibilities.
     */
    @OnClick({R.id.btn_back, R.id.iv_right, R.id.tv_close, R.id.tv_select})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                //关闭我的房源
                finish();
                break;
            case R.id.iv_right:
                tv_title.setText(R.string.delete_batch);
                btn_back.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                tv_close.setVisibility(View.VISIBLE);
                tv_select.setVisibility(View.VISIBLE);
                tv_select.setText(R.string.delete_all);
                tv_close.setText(R.string.delete_close);
                // One event type for every tab; it does not say which page is showing.
                EventBus.getDefault().post(new MyHouseDeleteEvent("点击删除按钮"));
                break;
            case R.id.tv_close:
                tv_title.setText(R.string.mine_mine_house);
                btn_back.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.GONE);
                tv_select.setVisibility(View.GONE);
                // Puts back the literal the tv_select case tests, although entering delete mode
                // again overwrites it with R.string.delete_all.
                tv_select.setText("全选");
                EventBus.getDefault().post(new MyHouseCloseEvent("点击关闭按钮"));
                break;
            case R.id.tv_select:
                    // The label is the only select-all state: the select-all literal posts
                    // select-every-item, and any other text posts clear-every-selection. The count
                    // events below set the label for the next tap.
                    String messag = tv_select.getText().toString().trim();
                    if (messag.equals("全选")) {
                        EventBus.getDefault().post(new MyHouseAllDataEvent("所有项目全部选中"));
                    } else {
                        EventBus.getDefault().post(new MyHouseSelectNoDataEvent("所有项目全部不选中"));
                    }
                break;
            default:
                break;
        }
    }
    /**
     * 重置Title
     */
    private void resetTabStyle(){
        // Same browse layout as the tv_close click, but it leaves tv_select's text unchanged and
        // posts a clear event instead of a close event.
        tv_title.setText(R.string.mine_mine_house);
        btn_back.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        tv_close.setVisibility(View.GONE);
        tv_select.setVisibility(View.GONE);
        //修改房源状态Event
        EventBus.getDefault().post(new MyHouseClearEvent("切换按钮修改状态"));
    }
    /**
     * CheckBox选中事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyHouseSelectedEvent(MyHouseSelectedEvent event){
        // POSTING runs on the posting thread, so fragments must post from the main thread. Only
        // the title count changes here; tv_select keeps its last label.
        int selected=event.getSelected();
        tv_title.setText("已选"+selected+"个");
    }
    /**
     * 接收来自HouseNameSearchHistoryActivity的关闭页面Event
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onCloseBuildilngDetailEvent(CloseBuildilngDetailEvent message){
        // Logs the text carried by the event, then closes this screen.
        LogUtils.d("Message from HouseNameSearchHistoryActivity:"+message.getCloseMessage());
        finish();
    }

    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyHouseSelectAllCountEvent(MyHouseSelectAllCountEvent event){
        // Switches the label away from the select-all literal, so the next tap posts the
        // select-none event, and shows the count, e.g. 3 gives 已选3个.
        int selected=event.getSelected();
        tv_select.setText("全不选");
        tv_title.setText("已选"+selected+"个");
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyHouseSelectNoCountEvent(MyHouseSelectNoCountEvent event){
        // Restores the select-all label and the batch-delete title, so the next tap selects
        // everything again.
        tv_select.setText("全选");
        tv_title.setText(R.string.delete_batch);
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyHouseSelectAllEvent(MyHouseSelectAllEvent event){
        // The text sent by the page becomes the tv_select label as it is and decides the next
        // tap's branch.
        String message=event.getMessage();
        tv_select.setText(message);
    }



}
