/*
 * A vertical LinearLayout whose first child is the header and second the view from
 * createRefreshableView. onInterceptTouchEvent takes over a downward drag past the touch slop
 * while isReadyForPullDown is true. onTouchEvent then moves the header through setHeaderOffset and
 * sets its state, and on release either starts a refresh or hides the header. The header's state
 * records whether a refresh is running, and callers end one with onPullDownRefreshComplete.
 */
package com.dorletro.sbanoffice.pulltorefreshlistview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout of a header and the refreshable view. Dragging down while the view is at its
 * top pulls the header into sight; releasing it once the header is fully shown starts a refresh,
 * and onPullDownRefreshComplete hides it again. Subclasses supply the view and say when it is at
 * its top; loading more at the bottom is left to them (onPullUpToRefresh).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Both callbacks receive the view they came from.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Drag distance is divided by this, so the header follows the finger at half speed.
     */
    private static final float OFFSET_RADIO = 2f;

    /**
     * Kept above the top edge by a negative top margin that setHeaderOffset adjusts.
     */
    protected final LoadingLayout mHeaderLayout;
    protected final T mRefreshableView;
    protected OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * Read by PullToRefreshListView to decide whether reaching the last row loads more.
     */
    private boolean mScrollLoadEnabled = false;
    private boolean mIsBeingDragged = false;
    /**
     * The Y the pull is measured from. It is reset where the drag passes the slop, so the header
     * starts from zero instead of jumping by the slop.
     */
    private float mLastMotionY = -1;
    private final int mTouchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新");
        // Header height equals its content size, so setHeaderOffset(0) below can hide it with a
        // top margin of minus that size.
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderLayout.getContentSize()));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setHeaderOffset(0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True while the refreshable view shows its first row at the top.
     */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    /**
     * Text shown under the header's hint, e.g. the time of the last refresh.
     */
    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setSubText(label);
    }

    /**
     * Shows the header refreshing and calls onPullDownToRefresh after delayMillis, as if the user
     * had pulled.
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        // Runs on the UI thread after the delay; if a refresh is already running by then,
        // startRefreshing does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        mHeaderLayout.setState(ILoadingLayout.State.RESET);
        setHeaderOffset(0);
    }

    public void onPullUpRefreshComplete() {
    }

    private void startRefreshing() {
        // Prevents a second onPullDownToRefresh, for example when a doPullRefreshing fires during
        // a refresh the user started.
        if (mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING) {
            return;
        }
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        setHeaderOffset(mHeaderLayout.getContentSize());
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Shows the bottom px of the header, by a negative top margin that keeps the rest above the
     * top edge.
     */
    private void setHeaderOffset(int visible) {
        int size = mHeaderLayout.getContentSize();
        LayoutParams lp = (LayoutParams) mHeaderLayout.getLayoutParams();
        // With a 150 px header, visible 0 gives -150 (hidden), 90 gives -60 and 150 gives 0 (fully
        // shown). Visible 600 is capped at 450, giving 300, which leaves a 300 px gap above the
        // header.
        lp.topMargin = Math.min(visible, size * 3) - size;
        mHeaderLayout.setLayoutParams(lp);
        // The shown fraction, 90 / 150 = 0.6 in the example, sets the hint's fading.
        mHeaderLayout.onPull((float) visible / size);
    }

    private boolean isRefreshing() {
        return mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh, or with pulling off, every touch goes to the child.
        if (!mPullRefreshEnabled || isRefreshing()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastMotionY;
                // mLastMotionY stays at the down point until the slop is passed, so the distance
                // adds up over several moves. An upward move, or a list not at its top, never
                // starts a pull.
                if (deltaY > mTouchSlop && isReadyForPullDown()) {
                    mLastMotionY = ev.getY();
                    mIsBeingDragged = true;
                }
                break;
            default:
                mIsBeingDragged = false;
                break;
        }
        // true takes the rest of the gesture away from the child and sends it to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsBeingDragged) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header follows the finger at half speed: 400 px below mLastMotionY shows 200
                // px, and moving above it clamps to 0.
                int visible = (int) Math.max(0, (ev.getY() - mLastMotionY) / OFFSET_RADIO);
                setHeaderOffset(visible);
                mHeaderLayout.setState(visible >= mHeaderLayout.getContentSize()
                        ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else {
                    // Released before the header was fully shown: hide it without refreshing.
                    onPullDownRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Header or footer: a hint line that follows the state, and an optional second line.
     */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {

        private final TextView mHint;
        private final TextView mSubText;
        private final String mPullText;
        private final String mReleaseText;
        private final int mHeight;
        private State mState = State.NONE;

        LoadingLayout(Context context, String pullText, String releaseText) {
            super(context);
            mPullText = pullText;
            mReleaseText = releaseText;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 50 dp in pixels; at density 3 that is 150 px, the size used in the setHeaderOffset
            // example.
            mHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
            mHint = new TextView(context);
            mHint.setGravity(Gravity.CENTER);
            addView(mHint);
            mSubText = new TextView(context);
            mSubText.setGravity(Gravity.CENTER);
            mSubText.setTextSize(11);
            mSubText.setVisibility(GONE);
            addView(mSubText);
            // mState starts as NONE; RESET here puts the pull text into the hint from the start.
            setState(State.RESET);
        }

        void setSubText(CharSequence text) {
            mSubText.setText(text);
            mSubText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }

        @Override
        public State getState() {
            return mState;
        }

        @Override
        public void setState(State state) {
            mState = state;
            // Every state not listed, such as RESET and PULL_TO_REFRESH, shows the pull text.
            switch (state) {
                case RELEASE_TO_REFRESH:
                    mHint.setText(mReleaseText);
                    break;
                case REFRESHING:
                case LOADING:
                    mHint.setText("正在加载...");
                    break;
                case NO_MORE_DATA:
                    mHint.setText("没有更多数据了");
                    break;
                default:
                    mHint.setText(mPullText);
                    break;
            }
        }

        @Override
        public int getContentSize() {
            return mHeight;
        }

        @Override
        public void onPull(float scaleOfLayout) {
            // The ratio passes 1 once the header is pulled past its size, e.g. 4 for 600 px on a
            // 150 px header, so alpha is capped at 1.
            mHint.setAlpha(Math.min(1f, scaleOfLayout));
        }
    }
}
