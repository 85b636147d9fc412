/*
 * A RecyclerView adapter for building search results, binding one card per BuildingInfo. Each bind
 * sets the name, badges driven by integer flags equal to 1, the district and circle, a commission
 * range, a starting daily price, a watermarked cover image and a count of rentable houses. It also
 * starts a VR animation when the building has a panorama. Every field is set in both its present
 * and its absent case so that recycled holders show no stale data.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingInfo;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class BuildingListAdapter extends RecyclerView.Adapter<BuildingListAdapter.HouseViewHolder> {
    private Context context;
    private List<BuildingInfo> list;
    private LayoutInflater inflater;

    public BuildingListAdapter(Context context, List<BuildingInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public HouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_building_list_version2_2, parent, false);
        return new HouseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HouseViewHolder holder, int position) {
        // The builder only ever holds the building name, so the title ends up as the name or an
        // empty string.
        StringBuilder builders = new StringBuilder();

        if (!TextUtils.isEmpty(list.get(position).getBuilding_name())) {
            holder.building_name.setVisibility(View.VISIBLE);
            builders.append(list.get(position).getBuilding_name());
        } else {
            holder.building_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builders.toString())) {
            holder.building_name.setText(builders.toString());
        } else {
            holder.building_name.setText("");
        }
        //是否自产物业
        if (list.get(position).getIs_own_property() == 1) {
            holder.tv_home_is_own_property.setVisibility(View.VISIBLE);
        } else {
            holder.tv_home_is_own_property.setVisibility(View.GONE);
        }
        if (list.get(position).getBuildingMarketing() == 1) {
            holder.tv_marking.setVisibility(View.VISIBLE);
        } else {
            holder.tv_marking.setVisibility(View.GONE);
        }

        //联合委托
        if (list.get(position).getRole() == 1) {
            holder.tv_home_is_role.setVisibility(View.VISIBLE);
        } else {
            holder.tv_home_is_role.setVisibility(View.GONE);
        }
        //奖励基金
        if (list.get(position).getBonusType()==1) {
            holder.tv_home_bonus.setVisibility(View.VISIBLE);
        } else {
            holder.tv_home_bonus.setVisibility(View.GONE);
        }

        // The circle is appended without a check, so district "A" with an empty circle shows "A-".
        // An empty district blanks the line.
        if (!TextUtils.isEmpty(list.get(position).getDistrict())) {
            holder.district_name.setText(list.get(position).getDistrict() + "-" +
                    list.get(position).getCircle());
        } else {
            holder.district_name.setText("");
        }

        // If both values are present and equal as strings, one value is shown; otherwise "min-max"
        // is shown. Equality compares the raw strings, so min "0.5" and max "0.50" are treated as
        // a range of two equal values. Only the exact string "0.00" takes the " 0个月租金" shortcut.
        String maxCommission = list.get(position).getMaxCommission();
        String minCommission = list.get(position).getMinCommission();
        if (!TextUtils.isEmpty(maxCommission) && !TextUtils.isEmpty(minCommission)) {
            // Both values are parsed before the equality test, so non-numeric text throws
            // NumberFormatException. %.1f rounds to one decimal, for example "1.50" becomes "1.5".
            String max = String.format("%.1f", Double.parseDouble(maxCommission));
            String min = String.format("%.1f", Double.parseDouble(minCommission));
            if (minCommission.equals(maxCommission)) {
                if (maxCommission.equals("0.00")) {
                    holder.tv_commission_content.setText(" 0个月租金");
                } else {
                    holder.tv_commission_content.setText(" " + NumberFormatUtils.subZeroAndDot(max) +
                            "个月租金");
                }
            } else {
                holder.tv_commission_content.setText(" " + NumberFormatUtils.subZeroAndDot(min) +
                        "-" + NumberFormatUtils.subZeroAndDot(max) + "个月租金");
            }
        } else if (!TextUtils.isEmpty(minCommission)) {
            String min = String.format("%.1f", Double.parseDouble(minCommission));
            if (minCommission.equals("0.00")) {
                holder.tv_commission_content.setText(" 0个月租金");
            } else {
                holder.tv_commission_content.setText(" " + NumberFormatUtils.subZeroAndDot(min) +
                        "个月租金");
            }
        } else if (!TextUtils.isEmpty(maxCommission)) {
            String max = String.format("%.1f", Double.parseDouble(maxCommission));
            if (maxCommission.equals("0.00")) {
                holder.tv_commission_content.setText(" 0个月租金");
            } else {
                holder.tv_commission_content.setText(" " + NumberFormatUtils.subZeroAndDot(max) +
                        "个月租金");
            }
        } else {
            // With no commission values at all, the card shows zero months.
            holder.tv_commission_content.setText(" 0个月租金");
        }
        String house_max_price = list.get(position).getHouse_max_price();
        String house_min_price = list.get(position).getHouse_min_price();
        // With both prices empty, shows "暂无价格" at 14sp in the muted color and hides the unit.
        // Otherwise shows 26sp with the unit and the min price. With only a max price, the max
        // price is shown.
        if (TextUtils.isEmpty(house_min_price) && (TextUtils.isEmpty(house_max_price))) {
            holder.tv_day_price.setText("暂无价格");
            holder.tv_divide_f.setText("");
            holder.tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Size, color and unit visibility are set in both branches because a holder may have
            // shown the other case before.
            holder.tv_day_price.setTextColor(context.getResources().getColor(R.color.channel_confirm_color));
            holder.tv_divide_f.setVisibility(View.GONE);
        } else {
            holder.tv_divide_f.setVisibility(View.VISIBLE);
            holder.tv_divide_f.setText("元/m²/天  起");
            holder.tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            holder.tv_day_price.setTextColor(context.getResources().getColor(R.color
                    .is_own_version2_3_bg_color));
            if (!TextUtils.isEmpty(house_min_price)) {
                holder.tv_day_price.setText(NumberFormatUtils.subZeroAndDot(house_min_price));
            } else {
                holder.tv_day_price.setText(NumberFormatUtils.subZeroAndDot(house_max_price));
            }

        }
        String buildingImage = list.get(position).getBuildingImage();

        if (TextUtils.isEmpty(buildingImage)) {
            Glide.clear(holder.iv_building);
            holder.iv_building.setImageResource(R.drawable.no_image_for_client);
        } else {
            // The image URL is built by Constants from the stored image, the sizes 180 and 240 and
            // a watermark parameter. It loads through the application context, with the same
            // drawable used as placeholder and error image.
            Glide.with(BaseApplication.getContext())
                    .load(Constants.getImgUrlForOSSWaterMark(buildingImage, 180, 240,
                            "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.iv_building);
        }
        int houseCnt = list.get(position).getHouseCnt();
        // For example, a count of 3 shows "3套可租房源".
        holder.tv_kz_build.setText(houseCnt + "套可租房源");
        //有VR 就显示 Vr 动画
        if (list.get(position).getVrBuildingPanoramaType()==1){
            holder.iv720.setVisibility(View.VISIBLE);
            holder.iv720 .setImageResource(R.drawable.vr720_animation);
            AnimationDrawable animationDrawable= (AnimationDrawable) holder.iv720.getDrawable();
            animationDrawable.start();
        }else{
            holder.iv720.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the card's view lookups, done once when the holder is created.
     */
    static class HouseViewHolder extends RecyclerView.ViewHolder {
        TextView building_name, district_name, tv_commission_content, tv_commission, tv_divide,
                tv_divide_content, tv_day_price, tv_marking;
        TextView tv_kz_build;
        TextView tv_divide_f;
        TextView tv_home_is_own_property;
        TextView tv_home_is_role;
        TextView tv_home_bonus;
        RoundImageView iv_building;
        ImageView  iv720;
        public HouseViewHolder(View itemView) {
            super(itemView);
            building_name = itemView.findViewById(R.id.building_name);
            tv_home_is_own_property = itemView.findViewById(R.id
                    .tv_home_is_own_property);
            tv_home_is_role = itemView.findViewById(R.id
                    .tv_home_is_role);
            tv_home_bonus = itemView.findViewById(R.id
                    .tv_home_bonus);
            district_name = itemView.findViewById(R.id.district_name);
            tv_kz_build = itemView.findViewById(R.id.tv_kz_build);
            tv_commission_content = itemView.findViewById(R.id
                    .tv_commission_content);
            tv_commission = itemView.findViewById(R.id.tv_commission);
            tv_divide = itemView.findViewById(R.id.tv_divide);
            tv_divide_content = itemView.findViewById(R.id.tv_divide_content);
            tv_day_price = itemView.findViewById(R.id.tv_day_price);
            tv_marking = itemView.findViewById(R.id.tv_marking);
            iv_building = itemView.findViewById(R.id.iv_building);
            iv720=itemView.findViewById(R.id .iv720);
            tv_divide_f = itemView.findViewById(R.id.tv_divide_f);
        }
    }
}
