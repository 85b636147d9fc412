/*
 * Lists the charges a house may include in a RecyclerView, one icon and name per IncludeMoneyInfo.
 * Whether a charge is included changes only the name's text color, pop_more_normal_txt when
 * included and gray1 when not. The icon is the entry's drawableId in both cases.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.IncludeMoneyInfo;

import java.util.List;

public class HouseDetailIncludeMoneyAdapter extends RecyclerView.Adapter<HouseDetailIncludeMoneyAdapter.HouseViewHolder> {

    private Context context;
    private List<IncludeMoneyInfo> list;

    public HouseDetailIncludeMoneyAdapter(Context context, List<IncludeMoneyInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_detail_money, parent, false);
        return new HouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        // The entry is used without a null check, so every list element has to be non-null.
        IncludeMoneyInfo includeMoneyInfo = list.get(position);
        int drawableId = includeMoneyInfo.getDrawableId();
        String name = includeMoneyInfo.getName();
        holder.ivMoney.setImageResource(drawableId);
        holder.tvMoney.setText(name);

        boolean include = includeMoneyInfo.isInclude();

        // Both branches set a color, so a recycled holder never keeps the color of the entry it
        // showed before.
        if (include) {
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
        } else {
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.gray1));
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Its full size is used, with no cap.
        return list.size();
    }

    /**
     * Finds the icon and the name once per holder, for reuse on every bind.
     */
    class HouseViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivMoney;
        private final TextView tvMoney;

        public HouseViewHolder(View view) {
            super(view);
            ivMoney = view.findViewById(R.id.iv_money);
            tvMoney = view.findViewById(R.id.tv_money);
        }
    }
}
