/*
 * Binds favourited houses to RecyclerView rows: building name, sub-building name with its dot
 * icon, floor count, an own-property tag, district, area and daily price. Every value is read from
 * the list entry at the bound position on each call. The list must be non-null, because
 * getItemCount calls size() on it directly.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.bean.HouseList;

import java.util.List;

/**
 * 收藏房源adapter
 */
public class MineCollectionAdapter extends RecyclerView.Adapter<MineCollectionAdapter.HouseViewHolder> {

    private Context context;
    private List<HouseList> list;

    public MineCollectionAdapter(Context context, List<HouseList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_collection_list, parent, false));
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        // Building name and district are written only when non-empty, so an empty value leaves the
        // text from the row's previous bind.
        if (!TextUtils.isEmpty(list.get(position).getBuildingName())) {
            holder.building_name.setText(list.get(position).getBuildingName());
        }
        // Both names must be non-null for equals. When the sub-building name matches the building
        // name, the sub-name and its dot are hidden so the same name does not appear twice. Both
        // branches set visibility, so a recycled row is always reset.
        if (list.get(position).getBuildingZuoName().equals(
                list.get(position).getBuildingName())) {
            holder.building_zuo_name.setVisibility(View.GONE);
            holder.iv_zuo_dots.setVisibility(View.GONE);
        } else {
            holder.building_zuo_name.setVisibility(View.VISIBLE);
            holder.iv_zuo_dots.setVisibility(View.VISIBLE);
            holder.building_zuo_name.setText(list.get(position).getBuildingZuoName());
        }

        // The floor count gets the 层 suffix, so 20 shows as "20层".
        holder.over_floor.setText(list.get(position).getOverFloors() + "层");

        // getIsOwnProperty must be non-null. "0" hides the tag and "1" shows it; any other value
        // leaves the visibility from the row's previous bind.
        if (list.get(position).getIsOwnProperty().equals("0")) {
            holder.tv_home_is_own_property.setVisibility(View.GONE);
        } else if (list.get(position).getIsOwnProperty().equals("1")) {
            holder.tv_home_is_own_property.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(list.get(position).getDistrict())) {
            holder.district_name.setText(list.get(position).getDistrict());
        }

        // Concatenating with "" turns the value into text, so an area of 120 shows as "120㎡". The
        // price below works the same way, with 3.5 showing as "3.5元/㎡/天".
        String area = list.get(position).getArea() + "";
        if (!TextUtils.isEmpty(area)) {
            holder.tv_area_content.setText(area + "㎡");
        }
        String dayPrice = list.get(position).getDayPrice() + "";
        if (!TextUtils.isEmpty(dayPrice)) {
            holder.tv_price_content.setText(dayPrice + "元/㎡/天");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HouseViewHolder extends RecyclerView.ViewHolder {

        TextView building_name;
        ImageView iv_dots;
        TextView building_zuo_name;
        ImageView iv_zuo_dots;
        TextView over_floor;
        TextView tv_home_is_own_property;
        TextView district_name;
        TextView tv_divide;
        TextView tv_divide_num;
        TextView tv_divide_f;
        TextView tv_area_content;
        TextView tv_price_content;

        public HouseViewHolder(View itemView) {
            super(itemView);
            building_name = itemView.findViewById(R.id.building_name);
            iv_dots = itemView.findViewById(R.id.iv_dots);
            building_zuo_name = itemView.findViewById(R.id.building_zuo_name);
            iv_zuo_dots = itemView.findViewById(R.id.iv_zuo_dots);
            over_floor = itemView.findViewById(R.id.over_floor);
            tv_home_is_own_property = itemView.findViewById(R.id.tv_home_is_own_property);
            district_name = itemView.findViewById(R.id.district_name);
            tv_divide = itemView.findViewById(R.id.tv_divide);
            tv_divide_num = itemView.findViewById(R.id.tv_divide_num);
            tv_divide_f = itemView.findViewById(R.id.tv_divide_f);
            tv_area_content = itemView.findViewById(R.id.tv_area_content);
            tv_price_content = itemView.findViewById(R.id.tv_price_content);
        }
    }

}
