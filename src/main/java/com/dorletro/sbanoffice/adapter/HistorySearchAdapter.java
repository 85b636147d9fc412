/*
 * Fills a plain list with one row per BuildingSuggest, showing its building name and its circle.
 * getCount follows the size of the list given to the constructor. getView inflates a row only when
 * no recycled view is offered, keeps the two text views in a ViewHolder stored as the view's tag,
 * and then writes the current item's texts into them.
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
import com.dorletro.sbanoffice.entry.BuildingSuggest;

import java.util.List;

public class HistorySearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read on every getCount and getView call, so it must not be null.
     */
    private List<BuildingSuggest> list;

    public HistorySearchAdapter(Context context, List<BuildingSuggest> list) {
        this.context = context;
        this.list=list;
    }
    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The holder is stored as the tag so
        // that the else branch can reuse the views it already found instead of searching the
        // layout again.
        if(convertView==null){
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_home_history_search_item, null);
            holder.tv_building_name = convertView.findViewById(R.id.tv_building_name);
            holder.tv_circle_name = convertView.findViewById(R.id.tv_circle_name);
            convertView.setTag(holder);
        }
        else {
            holder= (ViewHolder) convertView.getTag();
        }

        BuildingSuggest bean = list.get(position);
        if(bean!=null){
            String building_name = bean.getBuilding_name();
            String circle = bean.getCircle();
            // Empty or null fields are set to "" explicitly, so a recycled row never keeps text
            // from the position it showed before.
            if(!TextUtils.isEmpty(building_name))
                holder.tv_building_name.setText(building_name);
            else
                holder.tv_building_name.setText("");
            if(!TextUtils.isEmpty(circle))
                holder.tv_circle_name.setText(circle);
            else
                holder.tv_circle_name.setText("");
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_building_name;
        TextView tv_circle_name;
    }
}
