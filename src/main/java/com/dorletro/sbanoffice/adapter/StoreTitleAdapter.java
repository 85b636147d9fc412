/*
 * Backs an AdapterView list of ListBBean names in which one row, the index held in selectPosition,
 * is drawn in the highlight colour. getView reuses convertView when given one and keeps its
 * TextView in a ViewHolder stored as the tag. setSelectPosition only stores the index and does not
 * notify, so rows take the new colour on their next getView call.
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
import com.dorletro.sbanoffice.entry.ListBBean;

import java.util.List;

public class StoreTitleAdapter extends BaseAdapter {

    private Context context;
    private List<ListBBean> list;
    //默认第一项被选中
    private int selectPosition;
    private final LayoutInflater mLayoutInflater;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public StoreTitleAdapter(List<ListBBean> list, Context context) {
        this.list = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row root's layout params from the XML are not
            // applied.
            rowView = mLayoutInflater.inflate(R.layout.item_title__mainlist, null);
            holder.main_item_txt = rowView.findViewById(R.id.main_item_txt);
            // Keeping the holder as the tag lets a recycled convertView skip the findViewById
            // lookup.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // An empty name clears the reused row's earlier text.
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            holder.main_item_txt.setText(list.get(position).getName());
        } else {
            holder.main_item_txt.setText("");
        }
        // Both branches set a colour because a reused row may still carry the highlight from
        // another position.
        if (selectPosition == position) {
            holder.main_item_txt.setTextColor(context.getResources().getColor(R.color.client_tab_color));
        } else {
            holder.main_item_txt.setTextColor(context.getResources().getColor(R.color.pop_more_normal_building_txt));
        }
        return rowView;
    }


    class ViewHolder {
        TextView main_item_txt;

    }
}
