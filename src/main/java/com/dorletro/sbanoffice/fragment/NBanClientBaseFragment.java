/*
 * Hosts two child fragments, a client-clue list and a viewing-client list, in a lazy view pager
 * with a matching two-tab bar. Tab taps and pager swipes update each other and the shared
 * currentTab, and both hide the soft keyboard. Utils.INDEX_CLIENT decides which tab opens first,
 * and Utils.INDEX_CLIENT_BASE decides whether the second tab starts with a dot. EventBus events
 * then show or clear that dot depending on which tab is current.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.TabEntity;
import com.dorletro.sbanoffice.event.CustomBuildingEvent;
import com.dorletro.sbanoffice.event.CustomBuildingRefreshEvent;
import com.dorletro.sbanoffice.event.CustomHouseEvent;
import com.dorletro.sbanoffice.event.CustomHouseRefreshEvent;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.lazy.LazyViewPager;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户线索/看房客户 Tab切换
 */
public class NBanClientBaseFragment extends BaseFragment implements OnTabSelectListener {
    @ViewInject(R.id.tl_4)
    private CommonTabLayout mTabLayout_4;
    @ViewInject(R.id.vp_client)
    private LazyViewPager vp_client;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View view;
    /**
     * Index of the visible page, 0 or 1; the custom events read it to decide whether the second
     * tab's dot is shown or cleared.
     */
    private int currentTab = 0;
    private String[] mTitles= {"客户线索", "看房客户"};
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tabs_client_base, container, false);
        ViewUtils.inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // onCreateView runs again whenever the view is rebuilt, but these lists live with the
        // fragment instance, so the guards stop the two pages and tab entries from being appended
        // twice.
        if (mFragments.isEmpty()) {
            mFragments.add(NBanClientClueFragment.getInstance(mTitles[0]));
            mFragments.add(NBanClientFragment.getInstance(mTitles[1]));
        }

        if (mTabEntities.isEmpty()) {
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i]));
            }
        }

        // The child fragment manager nests the page fragments inside this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        vp_client.setAdapter(adapter);
        mTabLayout_4.setOnTabSelectListener(this);
        mTabLayout_4.setTabData(mTabEntities);
        // Swipes move the tab indicator and onTabSelect does the reverse, so either input keeps
        // the tab bar, the pager and currentTab in step.
        vp_client.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                mTabLayout_4.setCurrentTab(position);
                HideKeyboard(view);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // With INDEX_CLIENT at 0 or 1 the second tab opens first; any other value keeps tab 0.
        if(Utils.INDEX_CLIENT == 1 || Utils.INDEX_CLIENT == 0){
            currentTab = 1;
        }

        mTabLayout_4.setCurrentTab(currentTab);
        vp_client.setCurrentItem(currentTab);
        // Values 0 and 1 both put a dot on tab 1; any other value clears its badge.
        if(Utils.INDEX_CLIENT_BASE ==  0){
            mTabLayout_4.showDot(  1);
        }else if(Utils.INDEX_CLIENT_BASE ==  1){
            mTabLayout_4.showDot(1);
        }else{
            mTabLayout_4.hideMsg(1);
        }

    }
    /**
     * POSTING runs the handler on the thread that posted the event, so these view updates depend
     * on the event being posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomBuildingRefreshEvent(CustomBuildingRefreshEvent event) {
        mTabLayout_4.hideMsg(1);
        mTabLayout_4.hideMsg(1);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomHouseRefreshEvent(CustomHouseRefreshEvent event) {
        mTabLayout_4.hideMsg(1);
        mTabLayout_4.hideMsg(1);
    }

    @Override
    protected void findViewById(View view) {
    }

    @Override
    public void onTabSelect(int position) {
        vp_client.setCurrentItem(position);
        currentTab = position;
        HideKeyboard(view);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomBuildingEvent(CustomBuildingEvent event) {
        HideKeyboard(view);
        if (currentTab == 1) {
            LogUtils.d( "看房客户");
            mTabLayout_4.hideMsg(1);
        } else {
            LogUtils.d( "客户线索");
            mTabLayout_4.showDot(1);
            mTabLayout_4.setCurrentTab(currentTab);
            vp_client.setCurrentItem(currentTab);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomHouseEvent(CustomHouseEvent event) {
        // Same branching as onShowCustomBuildingEvent, with the keyboard hidden in each branch.
        if (currentTab == 1) {
            mTabLayout_4.hideMsg(1);
            LogUtils.d( "看房客户");
            mTabLayout_4.hideMsg(1);
            HideKeyboard(view);
        } else {

            LogUtils.d( "客户线索");
            mTabLayout_4.showDot(1);
            mTabLayout_4.setCurrentTab(currentTab);
            vp_client.setCurrentItem(currentTab);
            HideKeyboard(view);
        }
    }
    @Override
    public void onTabReselect(int position) {
    }
    private class MyPagerAdapter extends LazyFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows mFragments while titles come from mTitles, so both must keep the
            // same length, two here.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        protected BaseFragment getItem(ViewGroup container, int position) {
            // Returns the prebuilt instance instead of creating one, so each position always maps
            // to the same fragment object.
            return mFragments.get(position);
        }
    }

}
