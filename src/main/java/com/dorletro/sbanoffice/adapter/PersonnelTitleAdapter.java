/*
 * Feeds an AdapterView with branch names from BranchListBean, one item_title__mainlist row each.
 * The row whose index matches selectPosition gets the highlight text color and every other row
 * gets the normal color. Callers move the highlight with setSelectPosition, and it shows the next
 * time getView runs for the rows. Rows are reused through a ViewHolder kept in the view's tag.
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
import com.dorletro.sbanoffice.entry.BranchListBean;

import java.util.List;

public class PersonnelTitleAdapter extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;
    private Context context;
    private List<BranchListBean> list;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until a caller
     * sets another value.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public PersonnelTitleAdapter(List<BranchListBean> list, Context context) {
        this.list = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is provided; getView reads rows straight from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row is inflated and its ViewHolder stored as the tag;
        // otherwise the holder comes back from the tag and the view lookup is skipped.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_title__mainlist, null);
            holder.main_item_txt = convertView.findViewById(R.id.main_item_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty name is set to "" explicitly, so a recycled row drops the previous name.
        if (!TextUtils.isEmpty(list.get(position).getName()))
            holder.main_item_txt.setText(list.get(position).getName());
        else
            holder.main_item_txt.setText("");
        if (selectPosition == position) {
            holder.main_item_txt.setTextColor(context.getResources().getColor(R.color.client_tab_color));
        } else {
            holder.main_item_txt.setTextColor(context.getResources().getColor(R.color.pop_more_normal_building_txt));
        }
        return convertView;
    }

    class ViewHolder {
        TextView main_item_txt;
    }
}
