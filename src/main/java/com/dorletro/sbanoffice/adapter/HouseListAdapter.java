/*
 * Binds HouseList entries to house cards in a RecyclerView. Each card shows a title made of
 * building, block and floor, owner and role badges, district and circle, a divide percentage,
 * area, daily price and a cover image. onBindViewHolder works out every field again for each bind
 * because holders are recycled, and it reads each value through list.get(position). Numeric
 * strings pass through NumberFormatUtils.subZeroAndDot before their units are added.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.HouseList;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class HouseListAdapter extends RecyclerView.Adapter<HouseListAdapter.HouseViewHolder> {
    private Context context;
    private List<HouseList> list;

    public HouseListAdapter(Context context, List<HouseList> list) {
        this.context = context;
        this.list = list;
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public HouseListAdapter.HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_list_version2_1,parent,false);
        return new HouseViewHolder(view);
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        // Both dot images and ll_zt are hidden at the start of every bind, and no branch below
        // shows them, so they stay hidden on every card.
        holder.iv_dots.setVisibility(View.GONE);
        holder.iv_zuo_dots.setVisibility(View.GONE);
        // Title parts are joined with "•" in this buffer. Building "A", block "B" and floor "12"
        // give "A•B•12层". A block equal to the building name is skipped, which gives "A•12层".
        StringBuffer stringBuffer1 =new StringBuffer();
        holder.ll_zt.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(list.get(position).getBuilding_name())){//楼盘名
            stringBuffer1.append(list.get(position).getBuilding_name());
            holder.building_name.setVisibility(View.VISIBLE);

        }else {
            // With no building name the title view is hidden, so a title built only from block or
            // floor is set below but never shown.
            holder.building_name.setVisibility(View.GONE);
            holder.iv_dots.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(list.get(position).getBuilding_zuo_name())){//楼栋
            // building_zuo_name is hidden in both skip branches and is never shown here, so the
            // block name appears only inside the combined title.
            holder.building_zuo_name.setVisibility(View.GONE);
            holder.iv_zuo_dots.setVisibility(View.GONE);
        }else {
            if(list.get(position).getBuilding_zuo_name().equals(list.get(position).getBuilding_name())){
                holder.building_zuo_name.setVisibility(View.GONE);
                holder.iv_zuo_dots.setVisibility(View.GONE);
            }else {
                stringBuffer1.append("•"+list.get(position).getBuilding_zuo_name());
            }
        }

        if (!TextUtils.isEmpty(list.get(position).getFloorName())){//楼层
            stringBuffer1.append("•"+list.get(position).getFloorName()+"层");
        }


        // The buffer stays empty only when the building name is empty, and in that case the title
        // view is already hidden.
        if(!TextUtils.isEmpty(stringBuffer1.toString())){

            holder.building_name.setText(stringBuffer1.toString());
        }
        /**是否业主身份0-否 1-是*/
        if(list.get(position).getIsOwnPropertyHouse()==0){
            // The owner badge shows only when getIsOwnPropertyHouse is not 0 and
            // getIs_own_property is 1.
            holder.tv_home_is_own_property.setVisibility(View.GONE);
        }else {
             if(list.get(position).getIs_own_property() == 1){/**身份*/
                holder.tv_home_is_own_property.setVisibility(View.VISIBLE);
            }else {
                holder.tv_home_is_own_property.setVisibility(View.GONE);
            }
        }
        // Role 0 hides the role badge and role 1 shows it. Any other value leaves the visibility
        // set by this holder's previous bind.
        int role = list.get(position).getRole();
        if(role == 0){
            holder.tv_home_is_role.setVisibility(View.GONE);
        }else if(role==1){
            holder.tv_home_is_role.setVisibility(View.VISIBLE);

        }
        if(!TextUtils.isEmpty(list.get(position).getDistrict())){//位置
            // The text is "district-circle". The circle is added as it is returned, so only the
            // district decides whether the line is blank.
            holder.district_name.setText(list.get(position).getDistrict()+"-"+list.get(position).getCircle());
        }else {
            holder.district_name.setText("");
        }
        String train = list.get(position).getDivide();
        if(!TextUtils.isEmpty(train)){//分成
            // A non-empty divide shows the formatted number with "%" in tv_divide_num and makes
            // both percent views visible. An empty one shows "0" and does not change those two
            // views.
            holder.tv_divide.setText(NumberFormatUtils.subZeroAndDot(train));
            holder.tv_divide_num.setVisibility(View.VISIBLE);
            holder.tv_divide_f.setVisibility(View.VISIBLE);
            holder.tv_divide_num.setText("%");

        }else {
            holder.tv_divide.setText("0");

        }
        String area = list.get(position).getHouse_area();
        if(!TextUtils.isEmpty(area)){//面积
            // The area gets "m²" added after formatting; an empty area blanks the view so recycled
            // text does not stay.
            holder.tv_area_content.setText(NumberFormatUtils.subZeroAndDot(area)+"m\u00B2");

        }else {
            holder.tv_area_content.setText("");
        }
        String price =list.get(position).getDay_price();
        if(!TextUtils.isEmpty(price)){//价格
            // The price unit is yuan per square metre per day; an empty price blanks the view.
            holder.tv_price_content.setText(NumberFormatUtils.subZeroAndDot(price)+"元/m²/天");

        }else {
            holder.tv_price_content.setText("");
        }
        String houseImage=   list.get(position).getHouseImage();//图片

        LogUtils.d("图片："+houseImage);
        if (TextUtils.isEmpty(houseImage)){
            // Clearing the pending Glide request first stops an earlier load on this recycled view
            // from replacing the fallback image.
            Glide.clear(holder.iv_house);
            holder.iv_house.setImageResource(R.drawable.no_image_for_client);
        }else {

            Glide.with(context)
                    .load(houseImage)
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.iv_house);
        }

    }

    // Item数量
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up every card view once per holder, so binding only sets text, visibility and images.
     */
    class HouseViewHolder extends RecyclerView.ViewHolder {
        TextView building_name;
        LinearLayout ll_zt;
        ImageView iv_dots;
        TextView building_zuo_name;
        ImageView iv_zuo_dots;
        TextView over_floor;
        TextView tv_home_is_own_property;
        TextView tv_home_is_role;
        TextView district_name;
        TextView tv_divide;
        TextView tv_divide_num;
        TextView tv_divide_f;
        TextView tv_area_content;
        TextView tv_price_content;
        RoundImageView iv_house;

        public HouseViewHolder(View itemView) {
            super(itemView);
            this.building_name = itemView.findViewById(R.id.building_name);
            this.ll_zt = itemView.findViewById(R.id.ll_zt);
            this.iv_dots = itemView.findViewById(R.id.iv_dots);
            this.building_zuo_name = itemView.findViewById(R.id.building_zuo_name);
            this.iv_zuo_dots = itemView.findViewById(R.id.iv_zuo_dots);
            this.over_floor = itemView.findViewById(R.id.over_floor);
            this.tv_home_is_own_property = itemView.findViewById(R.id.tv_home_is_own_property);
            this.tv_home_is_role = itemView.findViewById(R.id.tv_home_is_role);
            this.district_name = itemView.findViewById(R.id.district_name);
            this.tv_divide = itemView.findViewById(R.id.tv_divide);
            this.tv_divide_num = itemView.findViewById(R.id.tv_divide_num);
            this.tv_divide_f = itemView.findViewById(R.id.tv_divide_f);
            this.tv_area_content = itemView.findViewById(R.id.tv_area_content);
            this.tv_price_content = itemView.findViewById(R.id.tv_price_content);
            this.iv_house = itemView.findViewById(R.id.iv_house);

        }
    }
}
