/*
 * Binds a RecyclerView of a building's houses, each row showing an image, a daily price, an area
 * and badges. onBindViewHolder first hides the badge views, then turns them on as the data allows.
 * Cooperating houses (is_cooperation 1) show bonus and commission. The role and own-property tags
 * show when their flags are 1, and an animated 720 icon shows when vrHousePanoramaType is 1.
 * onBindViewHolder reads the list directly, while getItemCount treats a null list as empty.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class BuildingHouseListAdapter extends RecyclerView.Adapter<BuildingHouseListAdapter.MyViewHolder> {
    private Context context;
    private List<BuildingHousesInfo> list;

    public BuildingHouseListAdapter(Context context, List<BuildingHousesInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_building_detail_house_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BuildingHousesInfo housesInfo = list.get(position);
        String houseImage = housesInfo.getHouseImage();
        if (TextUtils.isEmpty(houseImage)) {
            // Clearing cancels any load still pending on this recycled view, so a late image from
            // an earlier row cannot replace the no-image drawable.
            Glide.clear(holder.iv_house);
            holder.iv_house.setImageResource(R.drawable.icon_no_image_small);
        } else {
            // Uses the same watermark URL helper as the detail pager, here with the sizes 132 and
            // 176.
            Glide.with(BaseApplication.getContext()).load(Constants.getImgUrlForOSSWaterMark(houseImage, 132, 176, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc")).placeholder(R.drawable.no_image_for_client).error(R.drawable.no_image_for_client).into(holder.iv_house);
        }
        String house_area = housesInfo.getHouse_area();
        String day_price = housesInfo.getDay_price();
        String bonus = list.get(position).getBonus();
        String commission = list.get(position).getCommission();
        int is_cooperation = housesInfo.getIs_cooperation();


        //是否合作 1是
        holder.viewBonus.setVisibility(View.GONE);
        // These badges start hidden on every bind and the checks below only turn them back on, so
        // a recycled row never keeps a badge from the house it showed before.
        holder.tv_home_is_role.setVisibility(View.GONE);
        holder.ll_is_own.setVisibility(View.GONE);
        holder.tv_home_bonus.setVisibility(View.GONE);
        if (is_cooperation == 1){
            // The bonus shows only when its text is non-empty.
            if (!TextUtils.isEmpty(bonus)){
                holder.viewBonus.setVisibility(View.VISIBLE);
                holder.tv_bonus_info.setText(bonus);
            }

            if (TextUtils.isEmpty(commission)){
                holder.view_commission.setVisibility(View.GONE);
            }else {
                holder.view_commission.setVisibility(View.GONE);
                // The commission stays hidden when the string is exactly "0.00". Any other value
                // is parsed and printed with one decimal place in the device's default locale; for
                // example, "1.50" becomes "1.5个月佣金". Text that is not numeric makes parseDouble
                // throw.
                if (!commission.equals("0.00")){
                    holder.view_commission.setVisibility(View.VISIBLE);
                    String commissionStr = String.format("%.1f", Double.valueOf(Double.parseDouble(commission)));
                    holder.tv_commission_info.setText(commissionStr  + "个月佣金");
                }

            }
        }else {
            holder.view_commission.setVisibility(View.GONE);
        }



        int isOwnPropertyHouse = housesInfo.getIsOwnPropertyHouse();
        //角色为1时显示角色标记
        if (housesInfo.getRole() == 1) {
            holder.ll_is_own.setVisibility(View.VISIBLE);
            holder.tv_home_is_role.setVisibility(View.VISIBLE);
        }
        // The role tag was already hidden above; the own-property tag is reset here, just before
        // its own check.
        holder.tv_home_is_own_property.setVisibility(View.GONE);
        //自盘
        if (isOwnPropertyHouse == 1) {
            holder.ll_is_own.setVisibility(View.VISIBLE);
            holder.tv_home_is_own_property.setVisibility(View.VISIBLE);
        }

        // An empty price or area shows "0"; any other value is formatted by
        // NumberFormatUtils.subZeroAndDot.
        if (!TextUtils.isEmpty(day_price)) {
            holder.building_price.setText(NumberFormatUtils.subZeroAndDot(day_price));
        } else {
            holder.building_price.setText("0");
        }

        if (!TextUtils.isEmpty(house_area)) {
            holder.building_area.setText(NumberFormatUtils.subZeroAndDot(house_area));
        } else {
            holder.building_area.setText("0");
        }
        // The cast expects vr720_animation to load as an AnimationDrawable. The animation starts
        // again on every bind of a VR house, and the icon is hidden for every other house.
        if (list.get(position).getVrHousePanoramaType()==1){
            holder.iv720.setVisibility(View.VISIBLE);
            holder.iv720.setImageResource(R.drawable.vr720_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv720.getDrawable();
            animationDrawable.start();
        }else {
            holder.iv720.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each view of the row once, when the holder is created, so that binding only sets
     * content and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_house;
        TextView building_price;
        TextView building_area;
        TextView tv_home_is_own_property;
        TextView tv_home_is_role;
        TextView tv_home_bonus;
        private final View viewBonus;
        private final TextView tv_bonus_info;
        private final View view_commission;
        private final TextView tv_commission_info;
        View ll_is_own;
        ImageView iv720;

        public MyViewHolder(View itemView) {
            super(itemView);
            viewBonus = itemView.findViewById(R.id.view_bonus);
            view_commission = itemView.findViewById(R.id.view_commission);
            tv_bonus_info = itemView.findViewById(R.id.tv_bonus_info);
            tv_commission_info = itemView.findViewById(R.id.tv_commission_info);
            iv_house = itemView.findViewById(R.id.iv_house);
            building_price = itemView.findViewById(R.id.building_price);
            building_area = itemView.findViewById(R.id.building_area);
            tv_home_is_own_property = itemView.findViewById(R.id.tv_home_is_own_property);
            tv_home_is_role = itemView.findViewById(R.id.tv_home_is_role);
            tv_home_bonus = itemView.findViewById(R.id.tv_home_bonus);
            ll_is_own = itemView.findViewById(R.id.ll_is_own);
            iv720 = itemView.findViewById(R.id.iv720);
        }
    }
}
