/*
 * Shows house area options as a RecyclerView of text items, one of which can be marked as
 * selected. During binding, the selected row gets client_tab_color and every other row gets
 * home_area_txt_color. A tap records the tapped position and passes it to the MyItemClickListener,
 * while setDefSelect sets the selection and redraws every row. Call setOnItemClickListener before
 * rows are created, because each ViewHolder captures the listener when it is constructed.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingHouseAreaInfo;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;

import java.util.List;

public class BuildingHouseAreaAdapter extends RecyclerView.Adapter<BuildingHouseAreaAdapter.ViewHolder>{
    private Context context;
    private List<BuildingHouseAreaInfo> list;
    /**
     * -1 means no row is selected, since no position can equal it.
     */
    private int selectedPosition = -1;
    private MyItemClickListener mItemClickListener;

    public BuildingHouseAreaAdapter(Context context, List<BuildingHouseAreaInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_building_detail_house_area, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list binds nothing; getItemCount also reports 0 in that case.
        if(list==null){
            return;
        }
        list.get(position).getMinId();
        list.get(position).getMaxId();
        String name = list.get(position).getName();
        // An empty name clears the text a recycled row showed before.
        holder.tv_house_search.setText(TextUtils.isEmpty(name) ? "" : name);
        // For example, after setDefSelect(2) only row 2 takes client_tab_color. Setting the colour
        // in both branches stops a recycled row from keeping an old highlight.
        if (selectedPosition==position){
            holder.tv_house_search.setTextColor(context.getResources().getColor(R.color.client_tab_color));
        }else {
            holder.tv_house_search.setTextColor(context.getResources().getColor(R.color.home_area_txt_color));
        }

    }


    public void setDefSelect(int position){
        selectedPosition = position;
        // Redraws all rows so that both the old and the new selection change colour.
        notifyDataSetChanged();
    }
    public int getDefSelect(){
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        MyItemClickListener mListener;
        TextView tv_house_search;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            tv_house_search = view.findViewById(R.id.tv_house_search);
            this.mListener = listener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only records the position and does not redraw, so colours change only
                    // when something such as setDefSelect triggers a rebind.
                    selectedPosition = getLayoutPosition();
                    mListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    /**
     * Only holders created after this call receive the listener.
     */
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
}
