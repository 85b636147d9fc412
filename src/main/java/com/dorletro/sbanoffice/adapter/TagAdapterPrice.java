/*
 * Supplies tag views of BuildingHousePriceInfo names to a FlowLayout and marks the single tag at
 * selectedPosition. It follows the same flow as TagAdapterArea, inflating a fresh tv_filter view
 * per tag, but the marked tag uses bg_filter_select_shape as its background.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingHousePriceInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagAdapterPrice extends TagAdapter {
    private Context context;
    private List<BuildingHousePriceInfo> list;

    /**
     * Starts at 0, so the first price tag is marked by default; the setter stores the index
     * without redrawing.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TagAdapterPrice(List<BuildingHousePriceInfo> datas, Context context) {
        super(datas);
        this.list = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView tvFilterContent = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_filter, null);
        BuildingHousePriceInfo buildingHousePriceInfo = list.get(position);
        // With a null entry or blank name the tag keeps the layout's default text but is still
        // styled by position.
        if (buildingHousePriceInfo != null) {
            String name = buildingHousePriceInfo.getName();
            if (!TextUtils.isEmpty(name)) {
                tvFilterContent.setText(name);
            }
        }
        // Both branches set colour and background, so only the tag whose position equals
        // selectedPosition looks marked.
        if (position == selectedPosition) {
            tvFilterContent.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
            tvFilterContent.setBackgroundResource(R.drawable.bg_filter_select_shape);

        } else {
            tvFilterContent.setTextColor(context.getResources().getColor(R.color.edittext_hintcolor_txt));
            tvFilterContent.setBackgroundResource(R.drawable.shape_filter_bg);
        }
        return tvFilterContent;
    }
}
