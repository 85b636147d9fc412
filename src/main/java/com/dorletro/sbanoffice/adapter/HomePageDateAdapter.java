/*
 * Backs a selectable list of date ranges. Each string in the list becomes the date text, the first
 * three positions get fixed range labels (today, this week, this month), and the row equal to
 * selectPosition is drawn with the selected colors and background. The selection is plain state
 * that getView reads, so a value set with setSelectPosition only appears once the rows are drawn
 * again.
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

import java.util.List;

public class HomePageDateAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    /**
     * Defaults to 0, so the first row starts out selected.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private final LayoutInflater mLayoutInflater;

    public HomePageDateAdapter(List<String> list, Context context) {
        this.list=list;
        this.context=context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Inflated with a null root, so the row does not take layout params from the list.
            convertView = mLayoutInflater.inflate(R.layout.list_home_page_date_item, null);
            holder = new ViewHolder();
            holder.tv_date_name = convertView.findViewById(R.id.tv_date_name);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly. Positions come from getCount, which is 0 for a null list, so
        // get is only reached with a list present.
        String date = list.get(position);
        if(!TextUtils.isEmpty(date))
            holder.tv_date.setText(date);
        else
            holder.tv_date.setText("");

        // Both branches set both text colors and the label background, so a row that was selected
        // before is restyled correctly when it is reused.
        if(position==selectPosition){
            holder.tv_date_name.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
            holder.tv_date_name.setBackground(context.getResources().getDrawable(R.drawable.shape_home_page_date_item));
        }else {
            holder.tv_date_name.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.client_tab_remark_color));
            holder.tv_date_name.setBackground(context.getResources().getDrawable(R.drawable.shape_home_page_date_normal_item));
        }

        // Only positions 0, 1 and 2 receive a label from this code. tv_date_name is not written
        // for any later position.
        if(position==0){
            holder.tv_date_name.setText("今天");
        }else if(position==1){
            holder.tv_date_name.setText("本周");
        }else if(position==2){
            holder.tv_date_name.setText("本月");
        }

        return convertView;
    }

    class ViewHolder {

        TextView tv_date_name;
        TextView tv_date;
    }
}
