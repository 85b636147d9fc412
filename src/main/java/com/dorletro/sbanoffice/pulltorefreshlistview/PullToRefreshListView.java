/*
 * Supplies a ListView as the refreshable view and registers itself as its scroll listener.
 * setScrollLoadEnabled adds a footer LoadingLayout. When scrolling stops with the last row in
 * view, onScrollStateChanged puts the footer into REFRESHING and calls onPullUpToRefresh. The
 * caller ends that load with onPullUpRefreshComplete or setHasMoreData.
 */
package com.dorletro.sbanoffice.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView. With scroll loading enabled, a footer row shows the loading state and
 * reaching the last row calls onPullUpToRefresh, until setHasMoreData(false) says the list is
 * complete.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    /**
     * Null until scroll loading is first enabled; every footer use checks for that.
     */
    private LoadingLayout mFooterLayout;
    private boolean mHasMoreData = true;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // Setting another scroll listener on the list would replace this one and stop loading
        // more.
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = mRefreshableView;
        if (listView.getChildCount() == 0) {
            // An empty list counts as at its top, so it can still be pulled.
            return true;
        }
        // The first row must be fully scrolled in, with its top at or below the top padding; a
        // partly scrolled first row returns false.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        // The first enable creates the footer and adds it as a non-selectable footer row; later
        // calls only show or hide it.
        if (scrollLoadEnabled && mFooterLayout == null) {
            mFooterLayout = new LoadingLayout(getContext(), "上拉加载更多", "松开加载更多");
            mFooterLayout.setMinimumHeight(mFooterLayout.getContentSize());
            mRefreshableView.addFooterView(mFooterLayout, null, false);
        } else if (mFooterLayout != null) {
            mFooterLayout.setVisibility(scrollLoadEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * false shows "no more data" in the footer and stops scroll loading; true allows it again.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        if (mFooterLayout != null) {
            mFooterLayout.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        // Keeps the no-more-data text when the list is complete.
        if (mFooterLayout != null && mHasMoreData) {
            mFooterLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || !isScrollLoadEnabled() || !mHasMoreData || mFooterLayout == null) {
            return;
        }
        // The REFRESHING check stops a second call while a load runs. getCount includes the footer
        // row, so with 20 items plus the footer, a last visible position of 20 triggers a load.
        if (mFooterLayout.getState() != ILoadingLayout.State.REFRESHING
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
            if (mRefreshListener != null) {
                mRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
