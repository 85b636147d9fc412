/*
 * Shows a RecyclerView list of VipModel entries, each row an icon from the entry's drawable ID
 * plus its level text. onCreateViewHolder inflates item_vip_list, VipHolder caches the two views,
 * and onBindViewHolder fills them on every bind.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.VipModel;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipHolder> {
    private LayoutInflater layoutInflater;
    private List<VipModel> list;
    private Context context;

    public VipAdapter(Context context, List<VipModel> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public VipHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the parent's layout params are not applied to the row's
        // root.
        View view = layoutInflater.inflate(R.layout.item_vip_list, null);
        return new VipHolder(view);
    }

    @Override
    public void onBindViewHolder(VipHolder viewHolder, int i) {
        VipModel vipModel = list.get(i);
        // getDrawableId must return a valid drawable resource ID, since setImageResource receives
        // it unchanged.
        int drawableId = vipModel.getDrawableId();
        String vipLevel = vipModel.getVipLevel();
        viewHolder.ivVip.setImageResource(drawableId);
        viewHolder.tvVip.setText(vipLevel);
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the constructor's list must be non-null.
        return list.size();
    }

    class VipHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvVip;
        private final AppCompatImageView ivVip;

        public VipHolder(View itemView) {
            super(itemView);
            ivVip = itemView.findViewById(R.id.iv_vip);
            tvVip = itemView.findViewById(R.id.tv_vip);
        }
    }
}
