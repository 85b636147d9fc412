/*
 * Lists ListMapTo names in an AdapterView and marks one index, the field position, with the
 * selected text colour. getView inflates item_classify_morelist only when no view is recycled and
 * keeps its TextView in a ViewHolder tag. setSelectItem changes the marked index without
 * refreshing the list.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ListMapTo;

import java.util.List;

public class SubwayMoreAdapter extends BaseAdapter {
    private Context context;
    private List<ListMapTo> lists;
    /**
     * Index of the marked row, starting at 0; it is separate from getView's position argument,
     * which is named i there.
     */
    private int position = 0;

    public SubwayMoreAdapter(Context context, List<ListMapTo> lists) {
        this.context = context;
        this.lists = lists;
    }


    public void setSelectItem(int selectItem) {
        this.position = selectItem;

    }

    public int getSelectItem() {
        return position;
    }

    @Override
    public int getCount() {
        // The size is read directly, so the list passed to the constructor must be non-null.
        return lists.size();
    }

    @Override
    public ListMapTo getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classify_morelist, null);
            holder = new ViewHolder();
            holder.txt = view.findViewById(R.id.more_item_txt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An empty name clears the previous text on a reused view.
        if (!TextUtils.isEmpty(lists.get(i).getName())) {
            holder.txt.setText(lists.get(i).getName());
        } else {
            holder.txt.setText("");
        }

        // Both colours are set explicitly so a recycled view drops the marking of its earlier row.
        if (position == i) {
            holder.txt.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
        } else {
            holder.txt.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
        }

        return view;
    }

    private static class ViewHolder {
        TextView txt;
    }
}
