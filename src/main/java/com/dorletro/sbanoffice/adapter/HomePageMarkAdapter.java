/*
 * Lists buildings with their latest marking update in a RecyclerView. Each row loads the first
 * building image through Glide, shows the building name, and shows the update time converted by
 * DateUtils after a fixed label. A click listener set with setOnItemClickListener is passed to
 * each holder when it is created, and each holder reports clicks with its position.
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
import com.dorletro.sbanoffice.entry.HomePageBean;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class HomePageMarkAdapter extends RecyclerView.Adapter<HomePageMarkAdapter.MyHolder> {

    private Context context;
    /**
     * Read only when holders are created. Each holder keeps the listener that was set at that
     * moment.
     */
    private MyItemClickListener mItemClickListener;
    private List<HomePageBean.BuildingMarkListBean> list;
    private final LayoutInflater layoutInflater;

    public void setOnItemClickListener(MyItemClickListener mListener) {
        this.mItemClickListener = mListener;
    }



    public HomePageMarkAdapter(Context context, List<HomePageBean.BuildingMarkListBean> list) {
        this.context=context;
        this.list=list;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_home_mark, parent, false);
        return new MyHolder(inflate,mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        HomePageBean.BuildingMarkListBean bean = list.get(position);
        if (bean != null) {
            List<String> building_images = bean.getBuilding_images();
            String building_name = bean.getBuilding_name();
            String marking_update_time = bean.getMarking_update_time();

            // Only the first URL is used, with the no-image drawable shown while loading and if
            // the load fails.
            if (building_images != null && building_images.size() > 0) {
                Glide.with(BaseApplication.getContext())
                        .load(building_images.get(0))
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client)
                        .into(holder.ivMark);
            } else {
                // A null model still runs a Glide request on this view, so any earlier load on a
                // recycled row is replaced and the no-image drawable is shown.
                Glide.with(BaseApplication.getContext())
                        .load((String) null)
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client)
                        .into(holder.ivMark);
            }

            if (!TextUtils.isEmpty(building_name)) {
                holder.tvBuildingName.setText(building_name);
            } else {
                holder.tvBuildingName.setText("");
            }

            // The raw time string goes to DateUtils.dateToDateMMdd, and its result follows a fixed
            // label and two spaces. Empty input clears the text instead.
            if (!TextUtils.isEmpty(marking_update_time)) {
                String date = DateUtils.dateToDateMMdd(marking_update_time);
                holder.tvBuildingTime.setText("更新时间  " + date);
            } else {
                holder.tvBuildingTime.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvBuildingName;
        private final TextView tvBuildingTime;
        private final RoundImageView ivMark;

        private MyItemClickListener mListener;
        /**
         * The listener is captured here, and the whole row view becomes the click target.
         */
        MyHolder(View itemView,MyItemClickListener mListener) {
            super(itemView);
            ivMark = itemView.findViewById(R.id.iv_mark);
            tvBuildingName = itemView.findViewById(R.id.tv_building_name);
            tvBuildingTime = itemView.findViewById(R.id.tv_building_time);
            this.mListener = mListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener!=null){
                // Passes the clicked view and the holder's position. Nothing happens when no
                // listener was set before this holder was created.
                mListener.onItemClick(v,getPosition());
            }
        }
    }


}
