/*
 * Lists past building searches by name in a ListView, reusing rows through a ViewHolder kept in
 * each view's tag. Each bind sets the name, or empty text, along with a fixed text colour. The
 * list is read directly, so it must be non-null.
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
import com.dorletro.sbanoffice.entry.BuildingHistory;

import java.util.List;

public class BuildingHistorySearchAdapter extends BaseAdapter {
    private Context context;
    private List<BuildingHistory> list;

    public BuildingHistorySearchAdapter(Context context, List<BuildingHistory> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a newly inflated row looks up its TextView; a recycled row takes the holder from
        // its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_company_search_item, null);
            viewHolder.tv_company_name = view.findViewById(R.id.tv_company_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // getName is called on the entry directly, so every element of the list must be non-null.
        String name = list.get(i).getName();
        // An empty name clears the text, so a recycled row does not keep the name it last showed.
        if (!TextUtils.isEmpty(name)) {
            viewHolder.tv_company_name.setText(name);
        } else {
            viewHolder.tv_company_name.setText("");
        }
        // The colour is set on every bind, so each row shows pop_normal_txt whatever colour the
        // recycled view had before.
        viewHolder.tv_company_name.setTextColor(context.getResources().getColor(R.color.pop_normal_txt));
        return view;
    }

    class ViewHolder {
        public TextView tv_company_name;
    }
}
