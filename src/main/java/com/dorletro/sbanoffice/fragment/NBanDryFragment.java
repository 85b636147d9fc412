/*
 * Shows two lazily loaded child pages under a common tab bar and keeps the tab bar and the pager
 * in step. A tab tap moves the pager, and a page change moves the tab highlight. Only a change to
 * the second page posts a WellChosenFreshEvent. Each time the view is created, the child fragments
 * and tab entries are built anew.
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
import com.dorletro.sbanoffice.event.WellChosenFreshEvent;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.lazy.LazyViewPager;
import com.dorletro.sbanoffice.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NBanDryFragment extends BaseFragment implements OnTabSelectListener {

    @ViewInject(R.id.tl_4)
    private CommonTabLayout mTabLayout_4;
    /**
     * One tab entry per title, in the same order as mFragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private List<BaseFragment> mFragments = new ArrayList<>();
    @ViewInject(R.id.vp)
    private LazyViewPager vp;
    private final String[] mTitles = {
            "精选", "已购"
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_dry, container, false);
        // Injection must come before initView, which uses the injected tab bar and pager.
        ViewUtils.inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void findViewById(View view) {

    }


    @Override
    protected void initView() {
        // Both lists are cleared first, so that creating the view again does not append a second
        // pair of pages and tabs; new child instances are made each time.
        mFragments.clear();
        mTabEntities.clear();
        mFragments.add(WellChosenFragment.getInstance(mTitles[0]));
        mFragments.add(AlreadyBoughtFragment.getInstance(mTitles[1]));

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        mTabLayout_4.setOnTabSelectListener(this);

        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setCurrentTab(0);
        vp.setCurrentItem(0);
        // Added after the first setCurrentItem(0), so that initial selection is not heard by this
        // listener.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout_4.setCurrentTab(position);
                // Only index 1, the second title, posts a refresh; going back to index 0 posts
                // nothing.
                if (position == 1) {
                    EventBus.getDefault().post(new WellChosenFreshEvent("刷新已购"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setCurrentItem(0);
    }

    @Override
    public void onTabSelect(int position) {
        // Only moves the pager; the refresh for page 1 is posted from the page change listener,
        // not from here.
        vp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Returns the fragments built in initView by position; getPageTitle depends on mTitles and
     * mFragments having the same length.
     */
    class MyPagerAdapter extends LazyFragmentPagerAdapter {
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
        protected BaseFragment getItem(ViewGroup container, int position) {
            return mFragments.get(position);
        }
    }
}
