// Stand-in for the LRecyclerView library's list: a RecyclerView that asks for a refresh when it is
// pulled down at its top and for more items when it is scrolled to its end.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    /** How far, in dp, the list must be pulled down at its top to refresh. */
    private static final int PULL_DP = 80;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    /** True from a refresh or load-more request until refreshComplete; blocks load-more only. */
    private boolean busy;
    /** Touch-down y of a gesture that began at the top of the list, or NaN. */
    private float pullStartY = Float.NaN;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Ends the running refresh or load-more. pageSize is the page length the caller asked for. */
    public void refreshComplete(int pageSize) {
        busy = false;
    }

    /** No footer is shown, so its indicator, hint and background colours are not used. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = canScrollVertically(-1) ? Float.NaN : e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = e.getY() - pullStartY;
            if (pulled > PULL_DP * getResources().getDisplayMetrics().density
                    && !canScrollVertically(-1) && onRefreshListener != null) {
                busy = true;
                onRefreshListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && loadMoreEnabled && !busy
                && onLoadMoreListener != null) {
            busy = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
