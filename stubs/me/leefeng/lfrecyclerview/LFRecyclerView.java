// Stand-in for the LFRecyclerView library's list: a vertical RecyclerView with an optional header
// view, item clicks by adapter position, refresh when pulled down at its top, and load-more when
// pulled up at its end (setLoadMore) or scrolled to its end (setAutoLoadMore).
package me.leefeng.lfrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class LFRecyclerView extends RecyclerView {

    public interface LFRecyclerViewListener {

        void onRefresh();

        void onLoadMore();
    }

    /** How far, in dp, the list must be pulled at its top or end to refresh or load more. */
    private static final int PULL_DP = 80;
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private LFRecyclerViewListener listener;
    private OnItemClickListener onItemClickListener;
    private View header;
    private boolean refresh;
    private boolean loadMore;
    private boolean autoLoadMore;
    /** True from a refresh or load-more request until it is stopped; blocks load-more only. */
    private boolean busy;
    private float startY;
    private boolean startedAtTop;

    public LFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Allows refresh by pulling down at the top. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** Allows load-more by pulling up at the end. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Loads more as soon as the list is scrolled to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setLFRecyclerViewListener(LFRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setHeaderView(View header) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.header = header;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** isSuccess tells whether the refresh worked; either way the refresh ends. */
    public void stopRefresh(boolean isSuccess) {
        // isSuccess is ignored because no refresh header is shown; the only effect is that
        // load-more is allowed again.
        busy = false;
    }

    public void stopLoadMore() {
        busy = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    /**
     * The list neither moves nor shows a header or footer while it is pulled. Only the finger's
     * travel from ACTION_DOWN to ACTION_UP, at least 80 dp, decides whether onRefresh or
     * onLoadMore fires.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = e.getY();
            startedAtTop = !canScrollVertically(-1);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float pulled = e.getY() - startY;
            float distance = PULL_DP * getResources().getDisplayMetrics().density;
            if (refresh && startedAtTop && pulled > distance && !canScrollVertically(-1)) {
                busy = true;
                listener.onRefresh();
            } else if (loadMore && pulled < -distance && !canScrollVertically(1) && !busy) {
                busy = true;
                listener.onLoadMore();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && autoLoadMore && !canScrollVertically(1) && !busy && listener != null) {
            busy = true;
            listener.onLoadMore();
        }
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    /** Puts the header view above the caller's items and reports clicks on the items. */
    private class HeaderAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? HEADER_TYPE : inner.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER_TYPE) {
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (position < headerCount()) {
                return;
            }
            inner.onBindViewHolder(holder, position - headerCount());
            if (onItemClickListener == null) {
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (position >= 0) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (position >= 0) {
                        onItemClickListener.onLongClick(position);
                    }
                    return true;
                }
            });
        }
    }
}
