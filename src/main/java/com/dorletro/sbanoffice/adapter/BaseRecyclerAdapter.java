/*
 * Generic RecyclerView adapter: onCreateViewHolder inflates the one itemLayoutId for every row
 * into a BaseRecyclerHolder, and onBindViewHolder passes that holder, the item at the position and
 * the position to the subclass's convert. Because every row shares one layout, viewType is
 * ignored.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter that inflates one item layout for every row and leaves the binding of
 * each item to convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private Context context;
    private int itemLayoutId;
    private List<T> datas;

    public BaseRecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null datas gives zero rows, so onBindViewHolder never runs on it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Called on every bind, also for recycled holders, so a view value set for one item stays
     * unless convert sets it again.
     */
    public abstract void convert(BaseRecyclerHolder holder, T item, int position);
}
