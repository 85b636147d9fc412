/*
 * Hosts two lazily created record lists under a sliding tab bar, with house entries at page 0 and
 * building entries at page 1, and toggles a batch-delete mode in the title bar. The activity never
 * touches the lists directly. Instead it posts EventBus events to whichever page vp currently
 * shows, and the pages answer with count and label events. The subscriber methods turn those
 * replies into title and select-button text. onCreate must inflate the layout and inject views
 * before findViewById fills mFragments, which initView then hands to the adapter.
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
import com.dorletro.sbanoffice.event.BuildingRecordSelectAllCountEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectAllDataEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectAllEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectNoCountEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectNoDataEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsClearEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsDeleteEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsSelectedEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsevent;
import com.dorletro.sbanoffice.event.CloseBuildilngDetailEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectAllCountEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectAllDataEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectAllEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectNoCountEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectNoDataEvent;
import com.dorletro.sbanoffice.event.HouseRecordsClearEvent;
import com.dorletro.sbanoffice.event.HouseRecordsDeleteEvent;
import com.dorletro.sbanoffice.event.HouseRecordsSelectedEvent;
import com.dorletro.sbanoffice.event.HouseRecordsevent;
import com.dorletro.sbanoffice.fragment.MyCallBuildingFragment;
import com.dorletro.sbanoffice.fragment.MyCallHouseFragment;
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

public class MyCallRecordsActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {
    /**
     * Tab labels indexed by page position. Their order must match the order fragments are added to
     * mFragments, and getPageTitle would throw for a page with no entry here.
     */
    private final String[] mTitles = {"房源", "楼盘"};
    /**
     * Filled once in findViewById. The adapter reads it for both the page count and each page, so
     * index 0 is the house list and index 1 the building list, which is what every
     * getCurrentItem() == 0 check relies on.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.tv_close)
    private TextView tv_close;
    @ViewInject(R.id.tv_select)
    private TextView tv_select;
    @ViewInject(R.id.vp)
    private LazyViewPager vp;
    @ViewInject(R.id.mSlidingTabLayout)
    private SlidingTabLayout mSlidingTabLayout;
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_call_records);
        // The layout has to be set first, because injection resolves the @ViewInject fields and
        // the @OnClick binding against it.
        ViewUtils.inject(this);
        // Runs before initView because the adapter built there takes its count from mFragments;
        // with an empty list the pager would show no pages.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        mFragments.add(MyCallHouseFragment.newInstance());
        mFragments.add(MyCallBuildingFragment.newInstance());
        tv_title.setText(R.string.mine_phone_records);
        // This icon is the entry point to batch-delete mode, handled in onClick.
        iv_right.setImageResource(R.drawable.mine_collection);

    }

    @Override
    protected void initView() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // Bound after setAdapter so the tab bar can build one tab per page from getPageTitle.
        mSlidingTabLayout.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes instead of tapping.
                mSlidingTabLayout.setCurrentTab(position);
                resetTabStyle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the house list.
        vp.setCurrentItem(0);
        mSlidingTabLayout.setOnTabSelectListener(this);

    }

    /**
     * Restores the normal title bar, which leaves delete mode, then tells the list now on screen
     * to clear its state. It reads vp.getCurrentItem, so it must run after the page has changed. A
     * swipe reaches it through onPageSelected and a tab tap through onTabSelect.
     */
    private void resetTabStyle() {
        tv_title.setText(R.string.mine_phone_records);
        btn_back.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        tv_close.setVisibility(View.GONE);
        tv_select.setVisibility(View.GONE);
        if (vp.getCurrentItem() == 0) {
            EventBus.getDefault().post(new HouseRecordsClearEvent("切换按钮修改状态"));
        } else {
            EventBus.getDefault().post(new BuildingRecordsClearEvent("切换按钮修改状态"));
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.iv_right, R.id.tv_close, R.id.tv_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Enters batch-delete mode: hides back and the icon, shows close and select, and tells
            // only the current page's list to start offering deletion.
            case R.id.iv_right:
                tv_title.setText(R.string.delete_batch);
                btn_back.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                tv_close.setVisibility(View.VISIBLE);
                tv_select.setVisibility(View.VISIBLE);
                tv_select.setText(R.string.delete_all);
                tv_close.setText(R.string.delete_close);
                if (vp.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new HouseRecordsDeleteEvent("点击删除按钮"));
                } else {
                    EventBus.getDefault().post(new BuildingRecordsDeleteEvent("点击删除按钮"));
                }
                break;

            // Leaves delete mode and resets the select button to the literal "全选" that the
            // tv_select branch compares against, so the next session starts in the select-all
            // state.
            case R.id.tv_close:
                tv_title.setText(R.string.mine_phone_records);
                btn_back.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.GONE);
                tv_select.setVisibility(View.GONE);
                tv_select.setText("全选");
                if (vp.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new HouseRecordsevent("点击关闭按钮"));
                } else {
                    EventBus.getDefault().post(new BuildingRecordsevent("点击关闭按钮"));
                }
                break;
            case R.id.tv_select:
                // The button text doubles as state. The trimmed literal "全选" sends a select-all
                // request to the current page, and any other text sends a clear-all request.
                if (tv_select.getText().toString().trim().equals("全选")) {
                    if (vp.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new HouseRecordSelectAllDataEvent("所有项目全部选中"));
                    } else {
                        EventBus.getDefault().post(new BuildingRecordSelectAllDataEvent("所有项目全部选中"));
                    }
                } else {
                    if (vp.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new HouseRecordSelectNoDataEvent("所有项目全部不选中"));
                    } else {
                        EventBus.getDefault().post(new BuildingRecordSelectNoDataEvent("所有项目全部不选中"));
                    }
                }
                break;
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, so this and the other handlers update
     * views on whatever thread the poster used.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCloseBuildilngDetailEvent(CloseBuildilngDetailEvent getCloseMessage) {
        LogUtils.d("Message from HouseNameSearchHistoryActivity:" + getCloseMessage.getCloseMessage());
        // Closes this screen when the event arrives, after logging its message.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordSelectAllEvent(HouseRecordSelectAllEvent getMessage) {
        // The page supplies the select-button label itself, so this activity does not decide which
        // label shows.
        String message = getMessage.getMessage();
        tv_select.setText(message);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordSelectAllEvent(BuildingRecordSelectAllEvent getMessage) {
        String message = getMessage.getMessage();
        tv_select.setText(message);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordsSelectedEvent(HouseRecordsSelectedEvent selectedEvent) {
        // Shows the running count in the title; for example, a selected value of 3 gives "已选3个".
        int selected = selectedEvent.getSelected();
        tv_title.setText("已选" + selected + "个");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordsSelectedEvent(BuildingRecordsSelectedEvent selectedEvent) {
        int selected = selectedEvent.getSelected();
        tv_title.setText("已选" + selected + "个");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordSelectAllCountEvent(HouseRecordSelectAllCountEvent getMessage) {
        // Sent after a select-all: the count goes to the title and the button switches to "全不选",
        // so the next tap in onClick takes the clear-all branch.
        int selected = getMessage.getSelected();
        tv_title.setText("已选" + selected + "个");
        tv_select.setText("全不选");

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordSelectAllCountEvent(BuildingRecordSelectAllCountEvent getMessage) {
        int selected = getMessage.getSelected();
        tv_title.setText("已选" + selected + "个");
        tv_select.setText("全不选");

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordSelectNoCountEvent(HouseRecordSelectNoCountEvent getMessage) {
        // Sent after a clear-all: the button returns to "全选" and the title drops the count,
        // showing the batch-delete heading again.
        tv_select.setText("全选");
        tv_title.setText(R.string.delete_batch);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordSelectNoCountEvent(BuildingRecordSelectNoCountEvent getMessage) {
        tv_select.setText("全选");
        tv_title.setText(R.string.delete_batch);

    }


    @Override
    public void onTabSelect(int position) {
        // Moves the pager first so that resetTabStyle reads the newly chosen position.
        vp.setCurrentItem(position);
        resetTabStyle();
    }

    /**
     * Tapping the already selected tab does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves pages straight from mFragments, so each position keeps the fragment instance created
     * in findViewById.
     */
    private class MyPagerAdapter extends LazyFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1; mTitles has two entries, matching the two
            // fragments added.
            return mTitles[position];
        }

        @Override
        protected BaseFragment getItem(ViewGroup container, int position) {
            return mFragments.get(position);
        }
    }
}
