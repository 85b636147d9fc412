/*
 * Supplies tag views of BuilidngFilterBean names to a FlowLayout, styling each tag from the bean's
 * own selected flag. The area and price tag adapters mark one tag by index; here the marking comes
 * from each bean's isSelected, so several tags can be marked at once.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuilidngFilterBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagAdapterFilter extends TagAdapter {
    private Context context;
    private List<BuilidngFilterBean> list;
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TagAdapterFilter(List<BuilidngFilterBean> datas, Context context) {
        super(datas);
        this.list = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A new TextView is inflated from search_page_flowlayout_tv for every tag; nothing is
        // recycled.
        TextView tvFilterContent = (TextView) LayoutInflater.from(context).inflate(R.layout.search_page_flowlayout_tv, null);
        BuilidngFilterBean buildingHouseTagInfo = list.get(position);
        // A null entry gets neither text nor styling and stays as the layout defines it.
        if (buildingHouseTagInfo != null) {
            String name = buildingHouseTagInfo.getName();
            if (!TextUtils.isEmpty(name)) {
                tvFilterContent.setText(name);
            }
            boolean selected = buildingHouseTagInfo.isSelected();
            // Selected tags get the same colour and background as the marked tag in
            // TagAdapterArea; unselected ones use bg_filter_unselect_shape.
            if (selected) {
                tvFilterContent.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
                tvFilterContent.setBackgroundResource(R.drawable.shape_filter_bg_selected);
            } else {
                tvFilterContent.setTextColor(context.getResources().getColor(R.color.edittext_hintcolor_txt));
                tvFilterContent.setBackgroundResource(R.drawable.bg_filter_unselect_shape);
            }
        }
        return tvFilterContent;
    }
}
