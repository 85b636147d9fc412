/*
 * Binds a RecyclerView list of accounts in the same row layout as the freeze list, showing a
 * display name, a phone number and a "解冻" action. Tapping the action posts an
 * EventMap.ThawUserEvent with 55 and the row's muId as a string on the default EventBus. Its
 * subscriber does the handling.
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
import com.dorletro.sbanoffice.entry.GetMasterUserListBean;
import com.dorletro.sbanoffice.event.EventMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务账号信息
 */
public class MasterListType2Adapter extends RecyclerView.Adapter<MasterListType2Adapter.ViewHolder> {


    private Context context;
    /**
     * Held by reference; a null list gives zero items, so binding never reads from it.
     */
    List<GetMasterUserListBean.MasterListType2Bean> list;
    private LayoutInflater inflater;

    public MasterListType2Adapter(Context context, List<GetMasterUserListBean.MasterListType2Bean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_master_type1_list_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        GetMasterUserListBean.MasterListType2Bean bean = list.get(i);

        // Both colours are applied before the null check, so even a row with a null entry gets
        // channel_confirm_color for its name and phone text.
        viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.channel_confirm_color));
        viewHolder.tv_phone.setTextColor(context.getResources().getColor(R.color.channel_confirm_color));

        if (bean != null) {
            int type = bean.getType();
            final int muId = bean.getMuId();
            String userName = bean.getUserName();
            String userPhone = bean.getUserPhone();

            // The name falls back to the phone number. When both are empty the name view is not
            // written, while the phone view is cleared to an empty string.
            if (!TextUtils.isEmpty(userName)) {
                viewHolder.tvName.setText(userName);
            } else {
                if (!TextUtils.isEmpty(userPhone)) {
                    viewHolder.tvName.setText(userPhone);
                }
            }

            if (!TextUtils.isEmpty(userPhone)) {
                viewHolder.tv_phone.setText(userPhone);
            } else viewHolder.tv_phone.setText("");

            viewHolder.tvType.setText("解冻");
            // Replaced on each bind with a listener capturing this row's muId, so a recycled view
            // never posts a previous item's id; muId 88 is posted as "88".
            viewHolder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventMap.ThawUserEvent(55, muId + ""));
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvType;
        private final TextView tv_phone;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tv_phone = itemView.findViewById(R.id.tv_phone);
        }
    }
}
