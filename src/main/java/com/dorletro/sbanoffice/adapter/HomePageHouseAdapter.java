/*
 * Shows hot rental listings in a RecyclerView, capped at five rows. Each HotHouseListBean supplies
 * an area and a daily price, and the third column shows either its page-view count or its stay
 * time, depending on housePosition. Rows take alternating backgrounds by position parity. Changing
 * housePosition through the setter only affects rows bound after the change.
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

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.HotHouseListBean;

import java.util.List;

/**
 * Describe：热租房源数据统计
 */
public class HomePageHouseAdapter extends RecyclerView.Adapter<HomePageHouseAdapter.MyHolder> {

    private Context context;
    private List<HotHouseListBean> list;
    private final LayoutInflater layoutInflater;
    /**
     * 1 puts the pv count in the third column. Any other value shows stayTime instead.
     */
    private int housePosition;
    public HomePageHouseAdapter(Context context, List<HotHouseListBean> hotHouseList, int housePosition) {
        this.context=context;
        this.list=hotHouseList;
        this.housePosition=housePosition;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getHousePosition() {
        return housePosition;
    }

    public void setHousePosition(int housePosition) {
        this.housePosition = housePosition;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.layout_home_page_station_house_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Only positions below getItemCount reach this call, so only the first five entries are
        // ever read.
        HotHouseListBean listDetailBean = list.get(position);
        if(listDetailBean!=null){
            String area = listDetailBean.getArea();
            String dayPrice = listDetailBean.getDayPrice();
            int pv = listDetailBean.getPv();
            String stayTime = listDetailBean.getStayTime();
            if(!TextUtils.isEmpty(area))
                holder.tv_home_page_house_data_area.setText(area);
            else
                holder.tv_home_page_house_data_area.setText("");

            if(!TextUtils.isEmpty(dayPrice))
                holder.tv_home_page_house_data_price.setText(dayPrice);
            else
                holder.tv_home_page_house_data_price.setText("");

            // Example: housePosition 1 with pv 37 shows "37". housePosition 0 with an empty
            // stayTime shows "0", and with "3天" it shows that text unchanged.
            if(housePosition==1){
                holder.tv_home_page_house_data_pv.setText(""+pv);
            }else {
                if(!TextUtils.isEmpty(stayTime))
                    holder.tv_home_page_house_data_pv.setText(stayTime);
                else
                    holder.tv_home_page_house_data_pv.setText("0");
            }
            // Every bound row gets a background, so recycled rows take the stripe of their new
            // position: even rows white, odd rows tinted.
            if (position % 2 == 0) {//偶数
                holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.white));
            } else {//奇数
                holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.home_page_niu_data_item));
            }
        }
    }


    @Override
    public int getItemCount() {
        // Example: 12 items give 5 rows, 3 items give 3 rows, and a null list gives 0.
        int size;
        if(list==null){
            size=0;
        }else {
            if(list.size()>5){
                size=5;
            }else {
                size=list.size();
            }
        }
        return size;
    }

    /**
     * Finds the row's four views once, when the row is inflated.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_home_page_house_data_area;
        private final TextView tv_home_page_house_data_price;
        private final TextView tv_home_page_house_data_pv;
        private final View ll_bg;
        MyHolder(View itemView) {
            super(itemView);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            tv_home_page_house_data_area = itemView.findViewById(R.id.tv_home_page_house_data_area);
            tv_home_page_house_data_price = itemView.findViewById(R.id.tv_home_page_house_data_price);
            tv_home_page_house_data_pv = itemView.findViewById(R.id.tv_home_page_house_data_pv);
        }
    }
}
