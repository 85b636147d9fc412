/*
 * Backs a list or grid of named ListMapTo entries in which one index is drawn in a highlight
 * colour. The caller stores that index with setSelectItem and then has to get the views redrawn,
 * because getView compares each row's index with the stored value only when it picks the text
 * colour. Rows are recycled through a ViewHolder kept in each view's tag.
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

public class DistrictMoreAdapter extends BaseAdapter {
    /**
     * Index drawn in the highlight colour. It starts at 0, so the first row is highlighted until a
     * caller changes it, and a value outside 0..count-1 highlights no row.
     */
    private int position = 0;
    private Context context;
    private List<ListMapTo> lists;

    public DistrictMoreAdapter(Context context, List<ListMapTo> lists) {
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
        return lists.size(); //这个数组就是显示GridView的内容
    }

    @Override
    public ListMapTo getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_morelist, null);
            holder = new ViewHolder();

            holder.txt = convertView.findViewById(R.id.more_item_txt);
            convertView.setTag(holder); //绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag(); //取出ViewHolder对象
        }

        // A null or empty name still sets "", so a recycled row never keeps the text of the row it
        // showed before.
        if (!TextUtils.isEmpty(lists.get(i).getName())) {
            holder.txt.setText(lists.get(i).getName());
        } else {
            holder.txt.setText("");
        }
        if (position == i) {
            holder.txt.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
        } else {
            holder.txt.setTextColor(context.getResources().getColor(R.color.pop_more_normal_building_txt));
        }
        return convertView;
    }

    //试图容器
    private static class ViewHolder {

        TextView txt;
    }


}
