/*
 * Fills a list with at most ten history entries, and each row shows only the entry's name in one
 * text view. getCount caps the rows, so getView is asked only for positions 0 to 9 even when the
 * list is longer. Rows are reused through a ViewHolder that is stored as the row view's tag.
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
import com.dorletro.sbanoffice.entry.HouseHistory;

import java.util.List;

public class HouseHistorySearchAdapter extends BaseAdapter {

    private Context context;
    private List<HouseHistory> list;

    public HouseHistorySearchAdapter(Context context,List<HouseHistory> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is the list size held to at most 10: 4 entries give 4, 25 entries give 10, and
        // a null list gives 0.
        int  count=0;
        if (list == null){
            count=0;
        }else {
            if (list.size()<=10){//展示10条
                count=list.size();
            }else {
                count=10;
            }
        }

        return count;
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
        View view = null;
        ViewHolder holder = null;

        // With no recycled row, a new row is inflated and its text view is looked up once and kept
        // in the tag, so reusing the row later skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_company_search_item, null);

            holder.tv_company_name = view.findViewById(R.id.tv_company_name);
            view.setTag(holder);

        }
        else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        HouseHistory house = list.get(position);
        String company = house.getName();
        // An empty or null name still sets "", so a recycled row does not keep the name of the
        // entry it showed before.
        if (!TextUtils.isEmpty(company)) {
            holder.tv_company_name.setText(company);
        } else {
            holder.tv_company_name.setText("");
        }

        // The color is set again on every bind, so each recycled row gets the same text color
        // whatever it showed before.
        holder.tv_company_name.setTextColor(context.getResources().getColor(R.color.pop_normal_txt));
        return view;
    }

    class ViewHolder {            //类中的成员和item中的控件对应
        public TextView tv_company_name;
    }
}
