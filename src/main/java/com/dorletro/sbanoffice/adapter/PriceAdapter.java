/*
 * Drives a single-choice list of price options from PriceList, one item_classify_mainlist row
 * each. The row at the stored selected index gets the selected background and text color, and all
 * other rows get the normal ones. setSelectItem and getSelectItem write and read that index.
 * getView compares each row's index against it and reuses rows through a ViewHolder kept in the
 * view's tag.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.PriceList;

import java.util.List;

public class PriceAdapter extends BaseAdapter {

    private Context context;
    private List<PriceList> list;

    public void setSelectItem(int selectItem) {
        this.position = selectItem;
    }

    public int getSelectItem() {
        return position;
    }

    /**
     * Starts at 0, so the first row is drawn as selected until setSelectItem changes it. This
     * field is separate from getView's p parameter, which is the row being drawn.
     */
    private int position = 0;// 选中项position

    public PriceAdapter(Context context, List<PriceList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int p, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_mainlist, null);
            holder.main_item_txt = convertView.findViewById(R.id.main_item_txt);
            holder.main_item_layout = convertView.findViewById(R.id.main_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty name clears the text.
        if (!TextUtils.isEmpty(list.get(p).getName()))
            holder.main_item_txt.setText(list.get(p).getName());
        else
            holder.main_item_txt.setText("");

        // Each branch sets both background and text color, so a reused row never keeps the other
        // state's look.
        if (position == p) {
            convertView.setBackgroundResource(R.color.pop_select);
            holder.main_item_txt.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
        } else {
            convertView.setBackgroundResource(R.color.pop_normal);
            holder.main_item_txt.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView main_item_txt;
        RelativeLayout main_item_layout;
    }
}
