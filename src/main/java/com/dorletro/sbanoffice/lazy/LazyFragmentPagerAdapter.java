/*
 * ViewPager drives this adapter through startUpdate, instantiateItem, destroyItem, setPrimaryItem
 * and finishUpdate. The middle calls only queue adds, attaches and detaches in one shared
 * transaction, which finishUpdate commits. mLazyItems holds Laziable pages that were created but
 * not added, and setPrimaryItem moves a page from there into the FragmentManager once it becomes
 * current. mCurrentPrimaryItem tracks which page has its menu and visible hint on.
 */
package com.dorletro.sbanoffice.lazy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按需加载的 Fragment 适配器。实现 Laziable 的页面在 ViewPager 预加载时只取出实例，
 * 等它成为当前页（setPrimaryItem）时才添加到 FragmentManager；其它页面与 FragmentPagerAdapter 相同，
 * 离开缓存范围时 detach，回来时 attach。
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    /**
     * 标记接口：实现它的 Fragment 只在显示时加载
     */
    public interface Laziable {
    }

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;
    /**
     * 已取出但尚未添加的页面
     */
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 返回 position 处的 Fragment
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag ties a page to the container id and position, so a fragment the FragmentManager
        // still holds under it, for example after a detach, is reattached instead of built again.
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            beginTransaction().attach(fragment);
        } else {
            fragment = getItem(container, position);
            // A Laziable page that is not the current item gets no transaction. With the pager on
            // page 0, for example, a Laziable page 1 preloaded as a neighbour is only parked here.
            if (fragment instanceof Laziable && position != currentItem(container)) {
                mLazyItems.put(position, fragment);
            } else {
                beginTransaction().add(container.getId(), fragment, name);
            }
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A parked page was never added, so there is nothing to detach; dropping it from
        // mLazyItems is enough.
        if (mLazyItems.get(position) == fragment) {
            mLazyItems.remove(position);
            return;
        }
        beginTransaction().detach(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != null && mLazyItems.get(position) == fragment) {
            mLazyItems.remove(position);
            // Added under the same tag instantiateItem looks up, so when the page comes back later
            // it is found and reattached.
            beginTransaction().add(container.getId(), fragment, makeFragmentName(container.getId(), position));
        }
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the queued operations at once, so added pages have views before the pager lays
            // them out.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction beginTransaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static int currentItem(ViewGroup container) {
        // Any other container counts as showing page 0, so only a Laziable page at position 0 is
        // added at once.
        return container instanceof ViewPager ? ((ViewPager) container).getCurrentItem() : 0;
    }

    private static String makeFragmentName(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }
}
