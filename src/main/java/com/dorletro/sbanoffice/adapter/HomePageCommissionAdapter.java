/*
 * Lists buildings with commission details in a RecyclerView. Each row loads the first building
 * image through Glide, then shows the building name, a bonus tag and the maximum commission
 * rounded to one decimal. A click listener given to setOnItemClickListener is passed to each
 * holder when it is created, and each holder reports clicks together with its position.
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
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class HomePageCommissionAdapter extends RecyclerView.Adapter<HomePageCommissionAdapter.MyHolder> {

    private Context context;
    /**
     * Read only in onCreateViewHolder. Each holder keeps the listener that was present when it was
     * created, so set this before the first rows are built.
     */
    private MyItemClickListener mItemClickListener;
    private List<HomePageBean.BuildingCommissionListBean> list;
    private final LayoutInflater layoutInflater;

    public void setOnItemClickListener(MyItemClickListener mListener) {
        this.mItemClickListener = mListener;
    }



    public HomePageCommissionAdapter(Context context, List<HomePageBean.BuildingCommissionListBean> list) {
        this.context=context;
        this.list=list;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_home_commission, parent, false);
        return new MyHolder(inflate,mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        HomePageBean.BuildingCommissionListBean bean = list.get(position);
        if (bean != null) {
            int bonusType = bean.getBonusType();
            String building_name = bean.getBuilding_name();
            String maxCommission = bean.getMaxCommission();
            List<String> building_images = bean.getBuilding_images();
            // Only the first image URL is used. The placeholder shows while it loads and the error
            // drawable shows if the load fails. With no images, the no-image drawable is loaded
            // directly, which also replaces a picture left on a recycled row.
            if (building_images != null && building_images.size() > 0) {
                Glide.with(BaseApplication.getContext())
                        .load(building_images.get(0))
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client)
                        .into(holder.ivCommission);
            } else {
                Glide.with(BaseApplication.getContext())
                        .load(R.drawable.no_image_for_client)
                        .into(holder.ivCommission);
            }
            // Hidden first so that a recycled row from a bonus building does not keep the tag.
            // Only bonusType 1 shows it.
            holder.tvHomeBonus.setVisibility(View.GONE);
            if(bonusType==1){
                holder.tvHomeBonus.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(building_name)) {
                holder.tvBuildingName.setText(building_name);
            } else {
                holder.tvBuildingName.setText("");
            }

            // Example: "2" parses to 2.0 and is shown as "2.0", and "1.5" stays "1.5". A
            // non-numeric string makes parseDouble throw NumberFormatException. String.format uses
            // the default locale, so the decimal separator can differ between locales.
            if (!TextUtils.isEmpty(maxCommission)) {
                double attentCount = Double.parseDouble(maxCommission);
                String count = String.format("%.1f", attentCount);
                // The rounded number is placed between a fixed prefix and a fixed suffix.
                holder.tvBuildingCommission.setText("最高" + count + "个月佣金");
            } else {
                holder.tvBuildingCommission.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvBuildingName;
        private final TextView tvBuildingCommission;
        private final RoundImageView ivCommission;
        private final TextView tvHomeBonus;

        private MyItemClickListener mListener;
        /**
         * Registers the whole row as clickable. The listener captured here is the one used for
         * every click on this holder.
         */
        public MyHolder(View itemView,MyItemClickListener mListener) {
            super(itemView);
            this.mListener = mListener;
            ivCommission = itemView.findViewById(R.id.iv_commission);
            tvBuildingName = itemView.findViewById(R.id.tv_building_name);
            tvBuildingCommission = itemView.findViewById(R.id.tv_building_commission);
            tvHomeBonus = itemView.findViewById(R.id.tv_home_bonus);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener!=null){
                // Passes the clicked row view and the holder's position. Nothing happens when no
                // listener was supplied at creation.
                mListener.onItemClick(v,getPosition());
            }
        }
    }


}
