package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Rows of the home page's date popup: today, the last seven days and a custom range. Same rows
 * as HomePageDateAdapter, with these names.
 */
public class BuildingSelectDateAdapter extends HomePageDateAdapter {

    private static final String[] NAMES = {"今日", "近7天", "自定义"};

    public BuildingSelectDateAdapter(Context context, List<String> list) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (position < NAMES.length) {
            ((ViewHolder) view.getTag()).tv_date_name.setText(NAMES[position]);
        }
        return view;
    }
}
