/*
 * Lists BuildingList entries by name in an AdapterView, reusing the list_company_search_item row
 * layout and a tag-stored ViewHolder so each inflated row looks up its TextView once.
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
import com.dorletro.sbanoffice.entry.BuildingList;

import java.util.List;

/**
 * 选择楼盘
 */
public class ChooseBuildingAdapter extends BaseAdapter {
    private List<BuildingList> list;
    private Context context;

    public ChooseBuildingAdapter(Context context, List<BuildingList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since its size is read without a check.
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
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent and is attached later by the AdapterView that
            // called getView.
            view = LayoutInflater.from(context).inflate(R.layout.list_company_search_item, null);             // 实例化布局
            holder.tv_company_name = view.findViewById(R.id.tv_company_name);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }

        // Null entries are skipped. An empty name clears the text.
        BuildingList commpanyBean = list.get(i);
        if (null != commpanyBean) {
            if (!TextUtils.isEmpty(commpanyBean.getName())) {
                holder.tv_company_name.setText(commpanyBean.getName());
            } else {
                holder.tv_company_name.setText("");
            }
        }

        return view;
    }

    class ViewHolder {
        public TextView tv_company_name;
    }
}
