/*
 * Feeds a list of HomePageBean.ListBean entries into an AdapterView, one row per entry, using the
 * layout_home_page_building_select layout. getView inflates a row only when no recycled view is
 * passed in, and otherwise reuses the ViewHolder stored in the view's tag. It then fills the
 * building name and a status badge chosen by the entry's type. The selected position is kept for
 * callers through its getter and setter, and the row binding does not read it.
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
import com.dorletro.sbanoffice.entry.HomePageBean;

import java.util.List;

public class BuildingSelectAdapter extends BaseAdapter {
    private List<HomePageBean.ListBean> list;
    private Context context;
    private final LayoutInflater mLayoutInflater;

    /**
     * Selected row index. As an int field it starts at 0 and changes only through
     * setSelectPosition.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public BuildingSelectAdapter(Context context, List<HomePageBean.ListBean> list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return (list == null) ? 0 : list.size();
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
        ViewHolder holder = null;
        // The holder is created with the row and kept in its tag, so findViewById runs once per
        // inflated row rather than on every bind.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.layout_home_page_building_select,null);
            holder= new ViewHolder();
            holder.tv_building_name = convertView.findViewById(R.id.tv_building_name);
            holder.tv_user_type = convertView.findViewById(R.id.tv_user_type);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        HomePageBean.ListBean listBean = list.get(position);
        if(listBean != null){
            int type = listBean.getType();
            // Types 1 and 2 show the badge with the same background and differ only in text. Any
            // other type goes to the else branch.
            if(type == 1){//已经过期
                holder.tv_user_type.setText("已过期");
                holder.tv_user_type.setVisibility(View.VISIBLE);
                holder.tv_user_type.setBackground(context.getResources().getDrawable(R.drawable.shape_home_page_date_normal_item));
            }else if (type == 2){//未开启
                holder.tv_user_type.setText("未开启");
                holder.tv_user_type.setVisibility(View.VISIBLE);
                holder.tv_user_type.setBackground(context.getResources().getDrawable(R.drawable.shape_home_page_date_normal_item));
            }else{
                // A recycled row may still carry a badge from an earlier entry, so the background,
                // text and visibility are all reset here.
                holder.tv_user_type.setBackground(context.getResources().getDrawable(R.color.white));
                holder.tv_user_type.setText("");
                holder.tv_user_type.setVisibility(View.GONE);
            }

            String name = listBean.getName();
            if(!TextUtils.isEmpty(name)){
                holder.tv_building_name.setText(name);
            }else{
                holder.tv_building_name.setText("");
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_building_name;
        TextView tv_user_type;
    }
}
