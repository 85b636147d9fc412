/*
 * Fills a ListView with name and content rows from a list of BuildingDetailsInfo, reusing rows
 * through a ViewHolder kept as each view's tag. The list is read directly by getCount and getView,
 * so it must be non-null.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingDetailsInfo;

import java.util.List;

public class BuildingDetailsInfoAdapter extends BaseAdapter {
    private Context context;
    private List<BuildingDetailsInfo> list;

    public BuildingDetailsInfoAdapter(Context context, List<BuildingDetailsInfo> list) {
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
        // A new row is inflated and its two TextViews are looked up once; a recycled row gets them
        // back from its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_house_detail_info_item, null);
            viewHolder.tv_info_name = view.findViewById(R.id.tv_info_name);
            viewHolder.tv_info_content = view.findViewById(R.id.tv_info_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        BuildingDetailsInfo detailsInfo = list.get(i);
        // A null entry is skipped and binds nothing.
        if(detailsInfo!=null){
            String infoName = detailsInfo.getName();
            String infoContent = detailsInfo.getContent();
            viewHolder.tv_info_name.setText(infoName);
            viewHolder.tv_info_content.setText(infoContent);
        }
        return view;
    }

    /**
     * Caches a row's two TextViews so that getView does not search the view tree on every bind.
     */
    class ViewHolder {
        public TextView tv_info_name;
        public TextView tv_info_content;
    }
}
