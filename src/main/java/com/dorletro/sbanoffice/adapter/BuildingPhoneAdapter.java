/*
 * A ListView adapter listing the brokers of a building, one row per BrokerListBean. Rows reuse
 * their views through a holder stored in the view's tag. Each bind sets the level icon, shows the
 * name and company only when present, and shows the phone view only when a phone number exists.
 * Tapping the level icon opens BrokerDetailActivity. getItem and getItemId do not expose rows;
 * they always return null and 0.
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
import com.dorletro.sbanoffice.entry.BuildingDetailInfo;
import com.dorletro.sbanoffice.ui.BrokerDetailActivity;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.Utils;

import java.util.List;

public class BuildingPhoneAdapter extends BaseAdapter {
    private Context context;
    private List<BuildingDetailInfo.BrokerListBean> list;

    public BuildingPhoneAdapter(Context context, List<BuildingDetailInfo.BrokerListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        ViewHolder viewHolder;
        // Views are looked up only for a newly inflated row, and a reused row gets its holder back
        // from the tag. This keeps each getView call free of findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phone, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_broker_name = convertView.findViewById(R.id.tv_broker_name);
            viewHolder.tv_broker_company = convertView.findViewById(R.id
                    .tv_broker_company);
            viewHolder.iv_broker_phone = convertView.findViewById(R.id.iv_broker_phone);
            viewHolder.iv_vip_level = convertView.findViewById(R.id.iv_vip_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BuildingDetailInfo.BrokerListBean brokerListBean = list.get(position);
        // A null entry leaves the row's views untouched.
        if (brokerListBean != null) {
            String realName = brokerListBean.getRealName();
            String realCompany = brokerListBean.getRealCompany();
            String realPhone = brokerListBean.getRealPhone();
            int level = brokerListBean.getLevel();
            // The level picture is chosen by Utils from the broker's level.
            Utils.setPhoneLevelPicLittle(viewHolder.iv_vip_level, level);
            LogUtils.d(realPhone);
            // The listener is replaced on each bind. The intent carries no extras, so the detail
            // screen receives nothing about this broker from here.
            viewHolder.iv_vip_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, BrokerDetailActivity.class));
                }
            });

            // Empty fields hide their view and non-empty ones show it. The phone view's text is
            // never set.
            if (!TextUtils.isEmpty(realName)) {
                viewHolder.tv_broker_name.setText(realName);
                viewHolder.tv_broker_name.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_broker_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(realCompany)) {
                viewHolder.tv_broker_company.setText(realCompany);
                viewHolder.tv_broker_company.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_broker_company.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(realPhone)) {
                viewHolder.iv_broker_phone.setVisibility(View.GONE);
            } else {
                viewHolder.iv_broker_phone.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_broker_name;
        TextView tv_broker_company;
        TextView iv_broker_phone;
        ImageView iv_vip_level;

    }
}
