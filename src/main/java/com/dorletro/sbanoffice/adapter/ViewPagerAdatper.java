/*
 * Pages over a list of views built elsewhere: instantiateItem adds the view at a position to the
 * pager and returns the view itself as the page key, and destroyItem removes it again.
 */
package com.dorletro.sbanoffice.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over ready-made views. The list is read live, so views added after construction show
 * once notifyDataSetChanged is called.
 */
public class ViewPagerAdatper extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdatper(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object is the view itself, as instantiateItem returns.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The same instance is added each time, so it must not still be attached to another
        // parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view but keeps it in the list, so it can be added again when the page comes
        // back.
        container.removeView((View) object);
    }
}
