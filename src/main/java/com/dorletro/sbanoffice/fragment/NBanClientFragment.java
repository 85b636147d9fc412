/*
 * Hosts two child pages, a house list and a building list, in a lazy view pager paired with a
 * segmented tab bar, and keeps a red-dot marker for each tab. The visible page index is copied
 * into currentTab and into the static Utils.CURRENT_CLIENT whenever the tab bar, a swipe or an
 * event changes it. EventBus subscribers handle new-message events by either posting a refresh
 * event for the matching list or showing a dot. They clear dots on read events and switch pages on
 * select or push events.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.CustomBuildingEvent;
import com.dorletro.sbanoffice.event.CustomBuildingReadEvent;
import com.dorletro.sbanoffice.event.CustomBuildingRefreshEvent;
import com.dorletro.sbanoffice.event.CustomHouseEvent;
import com.dorletro.sbanoffice.event.CustomHouseReadEvent;
import com.dorletro.sbanoffice.event.CustomHouseRefreshEvent;
import com.dorletro.sbanoffice.event.PushEvent;
import com.dorletro.sbanoffice.event.SelectBuildingEvent;
import com.dorletro.sbanoffice.event.SelectHouseEvent;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.lazy.LazyViewPager;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顾客
 */
public class NBanClientFragment extends BaseFragment implements OnTabSelectListener, LazyFragmentPagerAdapter.Laziable {
    @ViewInject(R.id.tl_4)
    private SegmentTabLayout mTabLayout_4;//分段标签栏
    @ViewInject(R.id.vp_client)
    private LazyViewPager vp_client;
    @ViewInject(R.id.iv_client_house_notify_red)
    private ImageView iv_client_house_notify_red;
    @ViewInject(R.id.iv_client_building_notify_red)
    private ImageView iv_client_building_notify_red;

    /**
     * Index of the visible page, 0 for houses and 1 for buildings. It starts at 0, and initView
     * keeps its previous value when Utils.INDEX_CLIENT is neither 0 nor 1.
     */
    private int currentTab = 0;
    private final int INDEX_CLIENT_HOUSE = 0;
    private final int INDEX_CLIENT_BUILDING = 1;
    /**
     * Tab labels, one per child fragment and in the same order. The adapter's getPageTitle indexes
     * this array, so it must stay as long as mFragments.
     */
    private String[] mTitles = {"房源", "楼盘"};
    private String mTitle;
    /**
     * Child pages, filled only while the list is empty, so the same instances are reused when the
     * view is created again.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static NBanClientFragment getInstance(String title) {
        NBanClientFragment sf = new NBanClientFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_client, container, false);
        // Injection must come before initView, which uses the @ViewInject fields; without it those
        // fields would still be null.
        ViewUtils.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void onTabSelect(int position) {
        // Records the choice both here and in Utils.CURRENT_CLIENT, moves the pager, then posts a
        // refresh for the chosen list: position 0 posts the house refresh, and any other position
        // posts the building refresh.
        currentTab = position;
        Utils.CURRENT_CLIENT = currentTab;

        vp_client.setCurrentItem(currentTab);
        if (position == INDEX_CLIENT_HOUSE) {
            EventBus.getDefault().post(new CustomHouseRefreshEvent("房源刷新"));
        } else {
            EventBus.getDefault().post(new CustomBuildingRefreshEvent("楼盘刷新"));
        }
    }

    /**
     * Runs on the thread that posted the event. The building dot is cleared and the building list
     * refreshed only when Utils.INDEX_CLIENT equals currentTab and Utils.CURRENT equals 3. In
     * every other case the dot is shown; for example, with currentTab 0 and INDEX_CLIENT 1, the
     * building dot appears.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomBuildingEvent(CustomBuildingEvent event) {
        LogUtils.d("楼盘消息提醒：" + Utils.INDEX_CLIENT);
        LogUtils.d("当前页：" + Utils.CURRENT);

        if (Utils.INDEX_CLIENT == currentTab && Utils.CURRENT == 3) {
            LogUtils.d("楼盘当前页");

            iv_client_building_notify_red.setVisibility(View.GONE);
            mTabLayout_4.hideMsg(INDEX_CLIENT_BUILDING);

            EventBus.getDefault().post(new CustomBuildingRefreshEvent("楼盘刷新"));
        } else {
            LogUtils.d("楼盘非当前页");

            iv_client_building_notify_red.setVisibility(View.VISIBLE);
            mTabLayout_4.showDot(INDEX_CLIENT_BUILDING);

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowPushEvent(PushEvent event) {
        // Moves both the pager and the tab bar to the index held in Utils.INDEX_CLIENT and stores
        // it in Utils.CURRENT_CLIENT; the event's contents are not read.
        currentTab =Utils.INDEX_CLIENT;
        Utils.CURRENT_CLIENT = currentTab;
        vp_client.setCurrentItem(currentTab);
        mTabLayout_4.setCurrentTab(currentTab);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomHouseEvent(CustomHouseEvent event) {
        LogUtils.d("房源提醒：" + Utils.INDEX_CLIENT);
        LogUtils.d("房源：" + Utils.CURRENT);

        // Uses the same test as the building handler, but acts on the house markers and posts the
        // house refresh.
        if (Utils.INDEX_CLIENT == currentTab && Utils.CURRENT == 3) {//如果消息刷新标示和消息刷新的标签一致
            iv_client_house_notify_red.setVisibility(View.GONE);
            mTabLayout_4.hideMsg(INDEX_CLIENT_HOUSE);
            LogUtils.d("房源当前页");
            EventBus.getDefault().post(new CustomHouseRefreshEvent("房源刷新"));
        } else {
            LogUtils.d("房源非当前页");
            iv_client_house_notify_red.setVisibility(View.VISIBLE);
            mTabLayout_4.showDot(INDEX_CLIENT_HOUSE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomHouseReadEvent(CustomHouseReadEvent event) {
        // Clears both house markers, the image view and the tab bar dot, no matter which page is
        // shown.
        iv_client_house_notify_red.setVisibility(View.GONE);
        mTabLayout_4.hideMsg(INDEX_CLIENT_HOUSE);
        LogUtils.d("NBanClientFragment房源去除");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomBuildingReadEvent(CustomBuildingReadEvent event) {
        // Clears both building markers, whichever page is visible.
        iv_client_building_notify_red.setVisibility(View.GONE);
        mTabLayout_4.hideMsg(INDEX_CLIENT_BUILDING);
        LogUtils.d("NBanClientFragment楼盘去除");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowSelectBuildingEvent(SelectBuildingEvent event) {
        // Forces the building page on both the pager and the tab bar; unlike onShowPushEvent, this
        // handler does not write Utils.CURRENT_CLIENT itself.
        currentTab = INDEX_CLIENT_BUILDING;

        vp_client.setCurrentItem(currentTab);
        mTabLayout_4.setCurrentTab(currentTab);

        LogUtils.d("切换当前页面到楼盘");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowSelectHouseEvent(SelectHouseEvent event) {
        // Forces the house page on both the pager and the tab bar, in the same way as the building
        // handler.
        currentTab = INDEX_CLIENT_HOUSE;

        vp_client.setCurrentItem(currentTab);
        mTabLayout_4.setCurrentTab(currentTab);

        LogUtils.d("切换当前页面到房源");
    }

    @Override
    protected void findViewById(View view) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void initView() {
        // Builds the two children once, then attaches the adapter and tab data before choosing the
        // start tab, since both must exist before setCurrentTab and setCurrentItem.
        if (mFragments.isEmpty()) {
            mFragments.add(NBanClientHouseFragment.getInstance(mTitles[0]));
            mFragments.add(NBanClientBuildingFragment.getInstance(mTitles[1]));
        }

        vp_client.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout_4.setOnTabSelectListener(this);
        mTabLayout_4.setTabData(mTitles);

        // Only the values 0 and 1 change the start tab; any other value keeps currentTab as it
        // was, which is 0 on a fresh instance.
        if (Utils.INDEX_CLIENT == 1) {
            currentTab = INDEX_CLIENT_BUILDING;
        } else if (Utils.INDEX_CLIENT == 0) {
            currentTab = INDEX_CLIENT_HOUSE;
        }
        mTabLayout_4.setCurrentTab(currentTab);
        vp_client.setCurrentItem(currentTab);
        Utils.CURRENT_CLIENT = currentTab;

        // The same index chooses which red dot is shown on entry: 0 shows the house dot, 1 shows
        // the building dot, and any other value clears both.
        if (Utils.INDEX_CLIENT == 0) {
            mTabLayout_4.showDot(0);
            iv_client_house_notify_red.setVisibility(View.VISIBLE);
        } else if (Utils.INDEX_CLIENT == 1) {
            mTabLayout_4.showDot(1);
            iv_client_building_notify_red.setVisibility(View.VISIBLE);
        } else {
            mTabLayout_4.hideMsg(0);
            mTabLayout_4.hideMsg(1);

            iv_client_house_notify_red.setVisibility(View.GONE);
            iv_client_building_notify_red.setVisibility(View.GONE);
        }

        // The listener is added after the initial setCurrentItem, so choosing the start page posts
        // no refresh through it. Later page changes keep the tab bar, currentTab and
        // Utils.CURRENT_CLIENT in step and post the matching refresh event.
        vp_client.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_4.setCurrentTab(position);
                currentTab = position;
                Utils.CURRENT_CLIENT = currentTab;
                if (position == INDEX_CLIENT_HOUSE) {
                    EventBus.getDefault().post(new CustomHouseRefreshEvent("房源刷新"));
                } else {
                    EventBus.getDefault().post(new CustomBuildingRefreshEvent("楼盘刷新"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the prebuilt fragments by position. The count comes from mFragments and the titles
     * from mTitles, so both must hold the same two entries in the same order.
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
            return mTitles[position];
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return mFragments.get(position);
        }
    }
}
