/*
 * Adapts a list of CompanyList entries to a ListView-style widget, one row per entry showing only
 * the company name. Rows are recycled through convertView, with a ViewHolder kept in the view's
 * tag so the name TextView is looked up once per inflated row. getItem returns null and getItemId
 * returns 0 for every position, so row data is reached through the list rather than through the
 * adapter.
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
import com.dorletro.sbanoffice.entry.CompanyList;

import java.util.List;

public class CompanySearchAdapter extends BaseAdapter {
    private List<CompanyList> list;
    private Context context;

    public CompanySearchAdapter(Context context, List<CompanyList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's root size attributes are not applied as
            // layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_company_search_item, null);
            holder.tv_company_name = convertView.findViewById(R.id.tv_company_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyList bean = list.get(position);
        // Null entries or empty names clear the text.
        if (null != bean && !TextUtils.isEmpty(bean.getCompanyName())) {
            holder.tv_company_name.setText(bean.getCompanyName());
        } else {
            holder.tv_company_name.setText("");
        }
        return convertView;
    }


    private static class ViewHolder {
        TextView tv_company_name;
    }
}
