/*
 * Builds its own view tree in onCreateView, then setData fills the pager, wires the tap listeners
 * and adds one dot per real banner. setCycle must come before setData, because the dot count and
 * the opening page read it. When a page is selected, the dots are repainted through setIndicator.
 * Each time the pager goes idle, it first swaps a copy page for its real page and then restarts
 * the auto-paging timer. One Handler carries the auto-paging runnable; every start removes the
 * earlier post first, and dragging, hide and onDestroyView remove it too.
 */
package com.dorletro.sbanoffice.view.CycleViewPager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorletro.sbanoffice.entry.HomePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner fragment: a pager over the given views, with dot indicators and optional automatic
 * paging. In cycle mode the caller passes one extra view at each end (a copy of the last banner
 * first and a copy of the first banner last); when the pager settles on a copy it jumps to the
 * real page, so paging never reaches an end.
 */
public class CycleViewPager extends Fragment {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * Holds the page views handed to setData; the adapter adds and removes these same instances
     * and never creates new ones.
     */
    private final List<ImageView> mViews = new ArrayList<>();
    private final List<ImageView> mIndicators = new ArrayList<>();
    private List<HomePageBean.BannerListBean> mInfos;
    private ImageCycleViewListener mListener;
    private boolean isCycle = false;
    private boolean isWheel = false;
    /**
     * Read each time a post is made, so a setTime call takes effect from the next tick.
     */
    private int mTime = 5000;
    /**
     * Bound to the looper of the thread that creates the fragment; the runnable touches the pager,
     * so that thread must be the main thread.
     */
    private final Handler mHandler = new Handler();

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing, and stops rescheduling itself, once paging is off or there is one page
            // or none.
            if (mViewPager != null && mViews.size() > 1 && isWheel) {
                int next = mViewPager.getCurrentItem() + 1;
                // In cycle mode the idle handler moves off the last index after each settle, so
                // this wrap mainly serves plain mode: with 4 pages, index 3 goes to 0.
                if (next >= mViews.size()) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, true);
                // The scroll this starts also calls startWheel when it settles, which removes this
                // post and posts again, so only one tick stays pending.
                mHandler.postDelayed(this, mTime);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mViewPager = new ViewPager(inflater.getContext());
        root.addView(mViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(inflater.getContext());
        // Truncated pixels; see dp below.
        int margin = dp(8);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(margin, margin, margin, margin);
        root.addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // The user takes over; automatic paging resumes once the pager settles.
                    mHandler.removeCallbacks(mWheelRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Trace with three banners, views [copy of 3, 1, 2, 3, copy of 1]: max is 4,
                    // settling on 0 jumps without animation to 3, and settling on 4 jumps to 1.
                    // max > 1 needs at least three views.
                    int max = mViews.size() - 1;
                    int position = mViewPager.getCurrentItem();
                    if (isCycle && max > 1) {
                        if (position == 0) {
                            mViewPager.setCurrentItem(max - 1, false);
                        } else if (position == max) {
                            mViewPager.setCurrentItem(1, false);
                        }
                    }
                    // Restarts the timer after every settle, including the settles caused by
                    // automatic paging itself.
                    startWheel();
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending post so it cannot drive a pager whose view is gone.
        mHandler.removeCallbacks(mWheelRunnable);
        super.onDestroyView();
    }

    /**
     * @param views    the page views, including the two copies in cycle mode
     * @param list     the banners, one per real page
     * @param listener told about taps, with the pager position of the tapped page
     */
    public void setData(List<? extends ImageView> views, List<HomePageBean.BannerListBean> list, ImageCycleViewListener listener) {
        // Precondition: onCreateView has run, since the indicator layout and the pager are used
        // below.
        mViews.clear();
        mViews.addAll(views);
        mInfos = list;
        mListener = listener;
        for (int i = 0; i < mViews.size(); i++) {
            final int position = i;
            mViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    // Example in cycle mode with three banners: a tap at position 1 gives banner
                    // 0, while the copies at 0 and 4 give -1 and 3 and are dropped by the range
                    // check.
                    int index = isCycle ? position - 1 : position;
                    if (index < 0 || index >= mInfos.size()) {
                        return;
                    }
                    mListener.onImageClick(mInfos.get(index), position, v);
                }
            });
        }
        // Plain mode gets one dot per view; cycle mode leaves out the two copies and is clamped at
        // 0 when there are fewer than two views.
        int count = isCycle ? Math.max(mViews.size() - 2, 0) : mViews.size();
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, lp);
            mIndicators.add(dot);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The view may still sit in a container from an earlier adapter or an earlier
                // instantiate call. Android refuses to add a view that already has a parent, so it
                // is detached first.
                View view = mViews.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Cycle mode opens on index 1, the first real banner; with two views or fewer it opens on
        // 0.
        int first = isCycle && mViews.size() > 2 ? 1 : 0;
        mViewPager.setCurrentItem(first, false);
        setIndicator(first);
    }

    private void setIndicator(int position) {
        // With 3 dots in cycle mode, the leading copy at 0 gives index -1, and (-1 + 3) % 3 = 2
        // lights the last dot; the trailing copy at 4 gives 3 % 3 = 0, the first dot.
        int index = isCycle ? position - 1 : position;
        if (isCycle && mIndicators.size() > 0) {
            index = (index + mIndicators.size()) % mIndicators.size();
        }
        for (int i = 0; i < mIndicators.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white, the others half-transparent white.
            dot.setColor(i == index ? Color.WHITE : Color.argb(128, 255, 255, 255));
            mIndicators.get(i).setImageDrawable(dot);
        }
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Turns automatic paging on or off.
     */
    public void setWheel(boolean wheel) {
        isWheel = wheel;
        startWheel();
    }

    /**
     * Interval of automatic paging in ms.
     */
    public void setTime(int time) {
        mTime = time;
    }

    public void setIndicatorCenter() {
        // Needs onCreateView to have run; the cast holds because onCreateView adds this layout to
        // a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicatorLayout.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicatorLayout.setLayoutParams(lp);
    }

    public void show() {
        // getView() is null before onCreateView and after onDestroyView; then only the timer is
        // touched.
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
        startWheel();
    }

    public void hide() {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
        mHandler.removeCallbacks(mWheelRunnable);
    }

    private void startWheel() {
        // Removing first keeps at most one post pending, however often this is called.
        mHandler.removeCallbacks(mWheelRunnable);
        if (isWheel) {
            mHandler.postDelayed(mWheelRunnable, mTime);
        }
    }

    private int dp(int value) {
        // Truncates: at density 2.75, dp(6) gives 16, not 16.5.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface ImageCycleViewListener {
        /**
         * @param info      the banner of the tapped page
         * @param position  pager position, counting the leading copy in cycle mode
         * @param imageView the tapped view
         */
        void onImageClick(HomePageBean.BannerListBean info, int position, View imageView);
    }
}
