/*
 * A ViewPager subclass that only passes its two constructors through, so it pages exactly like
 * ViewPager. The adapter reads its current item through the ViewPager API.
 */
package com.dorletro.sbanoffice.lazy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与 LazyFragmentPagerAdapter 配合的 ViewPager：适配器据 getCurrentItem() 判断哪一页正在显示，
 * 实现 Laziable 的页面只在显示时才添加并创建视图，相邻的预加载页不创建。
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
