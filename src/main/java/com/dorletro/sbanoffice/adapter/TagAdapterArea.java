/*
 * Supplies tag views of BuildingHouseAreaInfo names to a FlowLayout, marking the tag at
 * selectedPosition with the selected colour and background. getView inflates a fresh tv_filter
 * TextView for each tag instead of reusing one, so a tag's styling depends only on its position
 * and the selected index.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingHouseAreaInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagAdapterArea extends TagAdapter {
    private Context context;
    private List<BuildingHouseAreaInfo> list;

    /**
     * Starts at 0, so the first area tag is marked until setSelectedPosition is called; the setter
     * only stores the value.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TagAdapterArea(List<BuildingHouseAreaInfo> datas, Context context) {
        super(datas);
        this.list = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView tvFilterContent = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_filter, null);
        BuildingHouseAreaInfo buildingHouseAreaInfo = list.get(position);
        // A null entry or blank name leaves the layout's own default text in the tag.
        if (buildingHouseAreaInfo != null) {
            String name = buildingHouseAreaInfo.getName();
            if (!TextUtils.isEmpty(name)) {
                tvFilterContent.setText(name);
            }
        }
        // Exactly one tag is marked when selectedPosition lies within the list; an index out of
        // range marks none.
        if (position == selectedPosition) {
            tvFilterContent.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
            tvFilterContent.setBackgroundResource(R.drawable.shape_filter_bg_selected);

        } else {
            tvFilterContent.setTextColor(context.getResources().getColor(R.color.edittext_hintcolor_txt));
            tvFilterContent.setBackgroundResource(R.drawable.shape_filter_bg);
        }
        return tvFilterContent;
    }
}
