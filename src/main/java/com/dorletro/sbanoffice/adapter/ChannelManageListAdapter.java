/*
 * Shows one RecyclerView row per MasterCheckBean.ListBean, with a building name and a channel
 * status line whose text and color depend on the entry's type. onBindViewHolder reads the type,
 * count, date and name from the entry, then picks one of four messages in a switch. A null entry
 * is skipped, leaving whatever the reused holder showed before.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.MasterCheckBean;

import java.util.List;

public class ChannelManageListAdapter extends RecyclerView.Adapter<ChannelManageListAdapter.ViewHolder> {
    List<MasterCheckBean.ListBean> list;
    private LayoutInflater inflater;
    private Context context;

    public ChannelManageListAdapter(Context context, List<MasterCheckBean.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_channel_manage_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MasterCheckBean.ListBean listBean = list.get(position);
        if (listBean != null) {
            int type = listBean.getType();
            String cnt = listBean.getCnt();
            String date = listBean.getDate();
            String buildingName = listBean.getName();
            if (!TextUtils.isEmpty(buildingName)) {
                holder.tv_building_name.setText(buildingName);
            } else {
                holder.tv_building_name.setText("");
            }
            // Types 0 to 2 share client_tab_color, and type 3 uses mine_work_time_color. Any other
            // type matches no case and leaves the text and color unchanged.
            switch (type) {
                case 0://开通营销服务
                    holder.tv_channel.setText("开通营销服务");
                    holder.tv_channel.setTextColor(context.getResources().getColor(R.color.client_tab_color));
                    break;
                case 1://营销服务已过期{{cnt}}天
                    // The count is a string inserted as is. With cnt "5" the text is the expired
                    // prefix, then 5, then the day suffix.
                    holder.tv_channel.setText("营销服务已过期".concat(cnt + "") + "天");
                    holder.tv_channel.setTextColor(context.getResources().getColor(R.color.client_tab_color));
                    break;
                case 2://{{cnt}}天后可以使用
                    holder.tv_channel.setText(cnt + "天后可以使用");
                    holder.tv_channel.setTextColor(context.getResources().getColor(R.color.client_tab_color));
                    break;
                case 3://  有效期至{{date}}
                    // With an empty date the text is not set, but the color below is still
                    // applied.
                    if (!TextUtils.isEmpty(date)) {
                        holder.tv_channel.setText(" 有效期至".concat(date));
                    }
                    holder.tv_channel.setTextColor(context.getResources().getColor(R.color.mine_work_time_color));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (list == null) ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_building_name,tv_channel;

        public ViewHolder(View view) {
            super(view);
            tv_building_name = view.findViewById(R.id.tv_building_name);
            tv_channel = view.findViewById(R.id.tv_channel);
        }
    }
}
