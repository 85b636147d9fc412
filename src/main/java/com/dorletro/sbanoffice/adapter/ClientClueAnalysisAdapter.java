/*
 * Binds BrokerClueAnalysisBean.ListBean entries to RecyclerView rows, each showing an image, an
 * area line, a name, the latest access date and a view count. onBindViewHolder returns early for a
 * null entry. Otherwise each text field either fills its view or hides it when empty, so rows
 * adapt to partial data. Images load through Glide with the application context and fall back to a
 * local drawable when the URL is empty.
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

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BrokerClueAnalysisBean;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

/**
 * 商客线索分析
 */

public class ClientClueAnalysisAdapter  extends RecyclerView.Adapter<ClientClueAnalysisAdapter.ViewHolder> {
    private List<BrokerClueAnalysisBean.ListBean> list;
    private LayoutInflater inflater;
    private Context context;

    public ClientClueAnalysisAdapter(Context context, List<BrokerClueAnalysisBean.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_client_clue_analysis_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BrokerClueAnalysisBean.ListBean clueAnalysisBean = list.get(position);
        // Returning early leaves the reused holder's views as they were.
        if(clueAnalysisBean == null){
            return;
        }
        String district = clueAnalysisBean.getDistrict();
        String circle = clueAnalysisBean.getCircle();
        String date = clueAnalysisBean.getAccessDate();
        String houseName = clueAnalysisBean.getBuildingName();
        clueAnalysisBean.getHouseId();
        String buildingName = clueAnalysisBean.getHouseName();
        String img = clueAnalysisBean.getImageUrl();
        int look = clueAnalysisBean.getTotalAccessCnt();

        // The area line joins district and circle. "A" and "B" give "A-B", district alone gives
        // "A-", and circle alone gives "B". With neither, the line stays empty and the view is
        // hidden.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(district)) {
            builder.append(district);
            builder.append("-");
        }
        if (!TextUtils.isEmpty(circle)) {
            builder.append(circle);
        }
        if(!TextUtils.isEmpty(builder.toString())){
            holder.tv_circle_name.setVisibility(View.VISIBLE);
            holder.tv_circle_name.setText(builder.toString());
        }else{
            holder.tv_circle_name.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(date)) {
            holder.tv_last.setVisibility(View.VISIBLE);
            holder.tv_last.setText("最近查看："+date);
        }else{
            holder.tv_last.setVisibility(View.GONE);
        }

        // The value from getBuildingName is shown first, and the value from getHouseName is used
        // only when it is empty. The view is hidden only when both are empty.
        if (!TextUtils.isEmpty(houseName)) {
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setText(houseName);
        } else {
            if (!TextUtils.isEmpty(buildingName)) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(buildingName);
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(img)) {
            Glide.with(BaseApplication.getContext())
                    .load(img)
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.image);
        } else {
            // Clearing cancels any load still pending for this view before the fallback image is
            // set, so an earlier row's image cannot arrive over it.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.icon_no_image_small);
        }
      // The count is printed as is, so a count of 0 still shows the line rather than hiding it.
      holder.tv_read.setText("浏览次数："+look+"次");

    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundImageView image;
        private final TextView tv_name, tv_circle_name, tv_read, tv_last;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            tv_name = view.findViewById(R.id.tv_name);
            tv_circle_name = view.findViewById(R.id.tv_circle_name);
            tv_read = view.findViewById(R.id.tv_read);
            tv_last = view.findViewById(R.id.tv_last);
        }
    }
}
