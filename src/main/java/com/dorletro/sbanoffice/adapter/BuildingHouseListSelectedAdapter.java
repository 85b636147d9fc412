/*
 * A RecyclerView adapter for a list of houses that each carry a checkbox. It keeps the check state
 * by adapter position in isCheckMap and also sets each item's selected flag. configCheckMap sets
 * every row to one state. Each bind reads the map, defaulting missing keys to false, and then
 * forces rows whose house id appears in selectList to checked. Taps on a checkbox write back into
 * the map under the bound position. remove rekeys the map so positions stay aligned with the list.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildingHouseListSelectedAdapter
        extends RecyclerView.Adapter<BuildingHouseListSelectedAdapter
        .HouseViewHolder> {
    private Context context;
    private List<BuildingHousesInfo> list;
    private LayoutInflater layoutInflater;
    /**
     * Keyed by adapter position, not by house id, so any change that shifts positions must rekey
     * it, as remove does. getCheckMap hands out this live map, so a caller's edits show up on the
     * next bind.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    //已选择的房源, 用于和列表做对比
   List<BuildingHousesInfo> selectList;

    /**
     * Returns the stored reference. onBindViewHolder reads it on every bind to decide which rows
     * are pre-checked.
     */
    public List<BuildingHousesInfo> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<BuildingHousesInfo> selectList) {
        this.selectList = selectList;
    }

    public BuildingHouseListSelectedAdapter(Context context, List<BuildingHousesInfo> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // Starts every row unchecked, in both the map and each item's selected flag. The list must
        // be non-null here.
        configCheckMap(false);
    }

    /**
     * Covers positions 0 to size-1 only. Keys at or beyond the current size are left in the map as
     * they were.
     */
    public void configCheckMap(boolean bool) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(bool);
            isCheckMap.put(i, bool);
        }
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    public List<BuildingHousesInfo> getDatas() {
        return list;
    }

    /**
     * Removes from the list and shifts the later isCheckMap keys down by one. The caller must
     * notify the adapter.
     */
    public void remove(int postion) {
        list.remove(postion);
        // Example: keys {0:a, 1:b, 2:c} with remove(1) become {0:a, 1:c}. The removed key is
        // dropped and later keys move down one.
        Map<Integer, Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : isCheckMap.entrySet()) {
            int key = entry.getKey();
            if (key != postion) {
                shifted.put(key > postion ? key - 1 : key, entry.getValue());
            }
        }
        // The map is refilled in place rather than replaced, so a map obtained earlier through
        // getCheckMap stays current.
        isCheckMap.clear();
        isCheckMap.putAll(shifted);
    }


    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_building_house_selected_list, parent,
                false);
        return new HouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, final int position) {
        final BuildingHousesInfo houseInfo = list.get(position);
        // The listener is replaced on each bind so a recycled holder writes under the row it now
        // shows. It is set before setChecked, so the programmatic check below also passes through
        // it and writes the same value back.
        holder.cb_selected.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the map changes on a tap. The item's selected flag is left as it was.
                isCheckMap.put(position, isChecked);
            }
        });

        // A missing key defaults to false so that unboxing in setChecked never meets null.
        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);
        }
        holder.cb_selected.setChecked(isCheckMap.get(position));
        String houseImage = houseInfo.getHouseImage();
        // Glide.clear cancels any load still pending on this recycled view, so an earlier row's
        // image cannot arrive over the placeholder.
        if (TextUtils.isEmpty(houseImage)) {
            Glide.clear(holder.iv_house);
            holder.iv_house.setImageResource(R.drawable.no_image_for_client);
        } else {
            // Loads through the application context, so the request is tied to the application's
            // lifecycle, not to a screen's.
            Glide.with(BaseApplication.getContext())
                    .load(houseImage)
                    .placeholder(R.drawable.no_image_for_client)
                    .centerCrop()
                    .error(R.drawable.no_image_for_client)
                    .into(holder.iv_house);
        }
        String commission = houseInfo.getCommission();
        String house_area = houseInfo.getHouse_area();
        String day_price = houseInfo.getDay_price();
        String divide = houseInfo.getDivide();
        int isOwnPropertyHouse = houseInfo.getIsOwnPropertyHouse();
        int role = houseInfo.getRole();
        //显示是否联合委托
        holder.tv_home_is_role.setVisibility(View.GONE);
        if (role == 1) {
            holder.tv_home_is_role.setVisibility(View.VISIBLE);
        }
        holder.tv_home_is_own_property.setVisibility(View.GONE);
        //显示是否自产物业
        if (isOwnPropertyHouse == 1) {
            holder.tv_home_is_own_property.setVisibility(View.VISIBLE);
        }
        //奖励基金
        String bonus = list.get(position).getBonus();
        // tv_home_bonus is always hidden here. Only view_bonus is shown, with the bonus text, when
        // a bonus is present.
        holder.view_bonus.setVisibility(View.GONE);
        holder.tv_home_bonus.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bonus)) {
            holder.view_bonus.setVisibility(View.VISIBLE);

            holder.tvBonusInfo.setText(bonus);
        }

        // Each of the four figures shows its row only when the field is non-empty. The formatted
        // value is followed by its unit.
        if (!TextUtils.isEmpty(commission)) {
            holder.ll_commission.setVisibility(View.VISIBLE);
            holder.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(commission)
                    + "个月租金");
        } else {
            holder.ll_commission.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(house_area)) {
            holder.ll_area.setVisibility(View.VISIBLE);
            holder.tv_area_content.setText(NumberFormatUtils.subZeroAndDot(house_area) + "㎡");
        } else {
            holder.ll_area.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(day_price)) {
            holder.ll_price.setVisibility(View.VISIBLE);
            holder.tv_price_content.setText(NumberFormatUtils.subZeroAndDot(day_price) + "元/㎡/天");
        } else {
            holder.ll_price.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(divide)) {
            holder.ll_divide.setVisibility(View.VISIBLE);
            holder.tv_divide_content.setText(NumberFormatUtils.subZeroAndDot(divide) + "%佣金");
        } else {
            holder.ll_divide.setVisibility(View.GONE);
        }
        // The title joins the building name, area and decoration with "·". For example, name "A",
        // area "120" and decoration "精装" give "A·120㎡·精装", while a name alone gives "A·". The area
        // is used raw here, not passed through subZeroAndDot.
        StringBuilder builder = new StringBuilder();
        String building_name = houseInfo.getBuilding_name();
        if (!TextUtils.isEmpty(building_name)) {
            builder.append(building_name + "·");
        }
        if (!TextUtils.isEmpty(house_area)) {
            builder.append(house_area + "㎡·");
        }
        String decoration_type_name = houseInfo.getDecoration_type_name();
        if (!TextUtils.isEmpty(decoration_type_name)) {
            builder.append(decoration_type_name);
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            holder.tv_house_name.setText(builder.toString());
        } else {
            holder.tv_house_name.setText("");
        }

        // Rows are matched by house_id. A match sets the item flag and the map entry to true, and
        // a non-match changes nothing. So selectList can add checks but never clear them, and a
        // listed row is re-checked on every bind even if the user unchecked it.
        List<BuildingHousesInfo> selectList = getSelectList();
        if (selectList!=null && selectList.size()>0){
            LogUtils.d("已选择的房源"+selectList.size());
          int currentId = houseInfo.getHouse_id();
            LogUtils.d("已选择的房源 当前Id"+currentId);
            for (BuildingHousesInfo info:selectList) {
                if (currentId==info.getHouse_id()){
                    LogUtils.d("已选择的房源 id"+info.getHouse_id());
                    houseInfo.setSelected(true);
                    isCheckMap.put(position, true);
                    // This setChecked call fires the listener set above, which writes true again
                    // under the same position.
                    holder.cb_selected.setChecked(isCheckMap.get(position));
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Logs the size each time RecyclerView asks for the count.
        LogUtils.d("list.size()" + list.size());
        return list.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused on every bind of
     * that holder.
     */
    static
    class HouseViewHolder extends RecyclerView.ViewHolder {

        CheckBox cb_selected;
        TextView tv_house_name;
        RoundImageView iv_house;
        TextView tv_commission_content, tv_area_content, tv_price_content, tv_divide_content;
        View ll_commission, ll_area, ll_price, ll_divide;
        //自产物业
        TextView tv_home_is_own_property;
        //联合委托
        TextView tv_home_is_role;
        //奖励基金
        TextView tv_home_bonus;

        View view_bonus;
        TextView tvBonusInfo;

        public HouseViewHolder(View itemView) {
            super(itemView);
            tv_house_name = itemView.findViewById(R.id.tv_house_name);
            cb_selected = itemView.findViewById(R.id.cb_selected);
            iv_house = itemView.findViewById(R.id.iv_house);
            tv_area_content = itemView.findViewById(R.id.tv_area_content);
            tv_price_content = itemView.findViewById(R.id.tv_price_content);
            tv_commission_content = itemView.findViewById(R.id
                    .tv_commission_content);
            tv_divide_content = itemView.findViewById(R.id.tv_divide_content);
            tv_home_is_own_property = itemView.findViewById(R.id
                    .tv_home_is_own_property);
            tv_home_is_role = itemView.findViewById(R.id
                    .tv_home_is_role);
            tv_home_bonus = itemView.findViewById(R.id
                    .tv_home_bonus);

            ll_area = itemView.findViewById(R.id.ll_area);
            ll_price = itemView.findViewById(R.id.ll_price);
            ll_commission = itemView.findViewById(R.id.ll_commission);
            ll_divide = itemView.findViewById(R.id.ll_divide);

            view_bonus=itemView.findViewById(R.id.view_bonus);
            tvBonusInfo=itemView.findViewById(R.id.tv_bonus_info);

        }
    }
}
