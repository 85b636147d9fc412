/*
 * Feeds a grid of house parameter cells, each showing a name label and its content text taken from
 * a HouseDetailInfo. Cells are recycled through a ViewHolder kept in the view's tag, and the texts
 * are rewritten for each non-null entry.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.HouseDetailInfo;

import java.util.List;

public class HouseDetailParamInfoAdapter extends BaseAdapter {

    private Context context;
    private List<HouseDetailInfo> list;

    public HouseDetailParamInfoAdapter(Context context, List<HouseDetailInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and each element gives one cell.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null root means the layout_ attributes on the layout's root element
            // are not applied by a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_house_detail_info_item, null);
            viewHolder.tv_info_name = convertView.findViewById(R.id.tv_info_name);
            viewHolder.tv_info_content = convertView.findViewById(R.id.tv_info_content);
            // 缓存控件
            convertView.setTag(viewHolder);
        } else {
            // 如果某个item的view能被复用，缓存的内容一样会存进viewHolder，取出来
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HouseDetailInfo info = list.get(position);
        // A null entry leaves the cell's texts unchanged, so a recycled cell keeps the previous
        // entry's name and content.
        if (info != null) {
            String name = info.getName();
            String content = info.getContent();

            // Name and content are set as given, and a null value shows as an empty text.
            viewHolder.tv_info_name.setText(name);
            viewHolder.tv_info_content.setText(content);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_info_name;
        public TextView tv_info_content;
    }
}
