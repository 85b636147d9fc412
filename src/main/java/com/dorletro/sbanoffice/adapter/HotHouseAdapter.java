/*
 * Binds a RecyclerView of no more than five hot-house rows, each showing a name, a day price and a
 * view count taken from a HotBuildingListBean. Each holder wraps one inflated
 * layout_home_page_hot_item with its three texts and its background view. onBindViewHolder writes
 * the texts for the entry at the position and then picks a white or tinted background by parity.
 * getItemCount limits the rows to the first five entries.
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
import com.dorletro.sbanoffice.entry.HotBuildingListBean;

import java.util.List;

public class HotHouseAdapter extends RecyclerView.Adapter<HotHouseAdapter.MyViewHolder> {

    private Context context;
    private List<HotBuildingListBean> list;
    private final LayoutInflater layoutInflater;

    public HotHouseAdapter(Context context, List<HotBuildingListBean> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView adds it.
        return new MyViewHolder(layoutInflater.inflate(R.layout.layout_home_page_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // A null bean clears the texts, and the background stripe is still set.
        HotBuildingListBean bean = list.get(position);

        if (bean != null){

            String buildingName = bean.getBuildingName();
            String dayPrice = bean.getDayPrice();
            // The view count comes from getPvAll.
            int pvWeek = bean.getPvAll();

            // An empty name or price is shown as blank, so a recycled holder drops its earlier value.
            if (!TextUtils.isEmpty(buildingName)){
                holder.tv_name.setText(buildingName);
            } else {
                holder.tv_name.setText("");
            }

            if (!TextUtils.isEmpty(dayPrice)){
                holder.tv_price.setText(dayPrice);
            } else {
                holder.tv_price.setText("");
            }

            // The int is turned into text by string concatenation, so 35 shows as "35", and a
            // count of 0 still shows "0".
            holder.tv_pv.setText(pvWeek+ "");
        } else {
            holder.tv_name.setText("");
            holder.tv_price.setText("");
            holder.tv_pv.setText("");
        }

        // The background alternates by position: position 0 is white, position 1 is
        // home_page_niu_data_item, position 2 is white again. Both branches set a drawable, so a
        // recycled holder always gets the stripe of its new position.
        if (position % 2 == 0){
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.white));
        }else {
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.home_page_niu_data_item));
        }
    }

    @Override
    public int getItemCount() {

        // null maps to 0, more than five entries maps to 5, and anything else maps to the list
        // size. With seven entries, rows 5 and 6 are never bound.
        int size = 0;

        if (list == null) {
            size = 0;
        } else if (list.size() > 5) {
            size = 5;
        } else {
            size = list.size();
        }

        return size;
    }

    /**
     * Holds the three texts and the row's background view, each found once when the holder is
     * made.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final TextView tv_price;
        private final TextView tv_pv;
        private final View ll_bg;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_pv = view.findViewById(R.id.tv_pv);
            ll_bg = view.findViewById(R.id.ll_bg);
        }

    }
}
