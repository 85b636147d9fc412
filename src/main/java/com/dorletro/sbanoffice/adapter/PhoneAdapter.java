/*
 * Fills an AdapterView with brokers from BrokerBuildingList, one item_phone row each with name,
 * company, a phone view and a level badge. getView reuses rows through a ViewHolder kept in the
 * view's tag, then sets each view's text and visibility from the entry at that position.
 * Utils.setPhoneLevelPicLittle picks the level badge image from the broker's level. Tapping the
 * badge starts BrokerDetailActivity.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BrokerBuildingList;
import com.dorletro.sbanoffice.ui.BrokerDetailActivity;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.Utils;

import java.util.List;

public class PhoneAdapter extends BaseAdapter {

    private Context context;
    private List<BrokerBuildingList> list;


    public PhoneAdapter(Context context, List<BrokerBuildingList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read without a check.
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
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the row takes no layout params from the parent at
            // inflate time.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phone, null);
            holder = new ViewHolder();
            holder.tv_broker_name = convertView.findViewById(R.id.tv_broker_name);
            holder.tv_broker_company = convertView.findViewById(R.id.tv_broker_company);
            holder.iv_broker_phone = convertView.findViewById(R.id.iv_broker_phone);
            holder.iv_vip_level = convertView.findViewById(R.id.iv_vip_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This local named list shadows the field, so this.list is needed to reach the adapter's
        // data.
        BrokerBuildingList list = this.list.get(position);

        if (list != null) {
            String name = list.getName();
            String companyName = list.getCompanyName();
            String phone = list.getPhone();
            int level = list.getLevel();
            // An isAuth of 2 shows the badge. Any other value still sets the level image but then
            // hides it with INVISIBLE, which keeps the badge's space in the row.
            if (list.getIsAuth() == 2) {
                holder.iv_vip_level.setVisibility(View.VISIBLE);
                Utils.setPhoneLevelPicLittle(holder.iv_vip_level, level);
            } else {
                Utils.setPhoneLevelPicLittle(holder.iv_vip_level, level);
                holder.iv_vip_level.setVisibility(View.INVISIBLE);
            }
            // The raw phone value is passed to LogUtils.d on every bind.
            LogUtils.d(phone);

            // A new listener is set on every bind and replaces the one from the row's previous
            // use; the Intent it starts carries no extras.
            holder.iv_vip_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BrokerDetailActivity.class));
                }
            });

            // An empty name or company hides that view. A non-empty one sets the text and
            // shows the view.
            if (!TextUtils.isEmpty(name)) {
                holder.tv_broker_name.setText(name);
                holder.tv_broker_name.setVisibility(View.VISIBLE);
            } else {
                holder.tv_broker_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(companyName)) {
                holder.tv_broker_company.setText(companyName);
                holder.tv_broker_company.setVisibility(View.VISIBLE);
            } else {
                holder.tv_broker_company.setVisibility(View.GONE);
            }
            // An empty phone hides the phone view; a non-empty phone shows it.
            if (TextUtils.isEmpty(phone)) {
                holder.iv_broker_phone.setVisibility(View.GONE);
            } else {
                holder.iv_broker_phone.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_broker_name, tv_broker_company, iv_broker_phone;
        ImageView iv_vip_level;
    }
}
