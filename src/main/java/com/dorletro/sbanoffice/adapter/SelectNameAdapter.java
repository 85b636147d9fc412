package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

import java.util.List;

/**
 * A single-choice list of names in the search menus.
 * The row at the selected position gets the selected background and text color.
 */
public abstract class SelectNameAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;
    /**
     * Defaults to 0, so the first row starts selected.
     */
    private int position = 0;

    public SelectNameAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getName(T item);

    /**
     * Only stores the index; refresh the list to repaint the selection.
     */
    public void setSelectedPosition(int position) {
        this.position = position;
    }

    public int getSelectedPosition() {
        return position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int p) {
        return list.get(p);
    }

    @Override
    public long getItemId(int p) {
        return p;
    }

    @Override
    public View getView(int p, View convertView, ViewGroup parent) {
        TextView txt;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_mainlist, null);
            txt = convertView.findViewById(R.id.main_item_txt);
            convertView.setTag(txt);
        } else {
            txt = (TextView) convertView.getTag();
        }
        String name = getName(list.get(p));
        txt.setText(TextUtils.isEmpty(name) ? "" : name);
        // Both branches set background and color, so a recycled row drops an earlier selection.
        if (position == p) {
            convertView.setBackgroundResource(R.color.pop_select);
            txt.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
        } else {
            convertView.setBackgroundResource(R.color.pop_normal);
            txt.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
        }
        return convertView;
    }
}
