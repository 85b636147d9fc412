/*
 * RecyclerView that, on each touch event it receives, walks up its parent chain to the nearest
 * ViewPager and tells it not to intercept, so the pager does not take the gesture as a page swipe
 * while the list is being touched. The constructors only pass through to RecyclerView.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * 解决RecyclerView放入到ViewPager里,滑动时不能上下滑动的问题
 *
 */
public class MyViewPagerRecycleView extends RecyclerView{
    public MyViewPagerRecycleView(Context context) {
        super(context);
    }

    public MyViewPagerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPagerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = this;
        // The loop ends at the first ViewPager ancestor or at the top, where getParent returns
        // null; with no pager above, nothing changes.
        while (parent != null) {
            parent = parent.getParent();
            if (parent instanceof ViewPager) {
                // ViewGroup passes this request further up to its own parents, and it holds for
                // the current gesture.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
