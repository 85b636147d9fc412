/*
 * Row holder that caches child views by id, so each findViewById runs at most once per holder when
 * the view exists.
 */
package com.dorletro.sbanoffice.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder that looks each child view up once and keeps it.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, and since get cannot tell that from a missing
        // key, a missing id is searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
