/*
 * A RecyclerView adapter for a single-choice list of names, where the chosen row is drawn in a
 * highlight color. selectedPosition is the one shared piece of state. setDefSelect sets it and
 * redraws every row, and a row click sets it and then reports the position to the registered
 * MyItemClickListener.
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
import com.dorletro.sbanoffice.entry.BuildingHousePriceInfo;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;

import java.util.List;

public class BuildingHousePriceAdapter extends RecyclerView.Adapter<BuildingHousePriceAdapter
        .ViewHolder> {
    private Context context;
    private List<BuildingHousePriceInfo> list;
    //初始为-1,表示未选中任何item
    private int selectedPosition=-1;
    public BuildingHousePriceAdapter(Context context, List<BuildingHousePriceInfo> list) {
        this.context = context;
        this.list = list;
    }


   /**
    * Each holder receives this listener when it is created. It must be set before rows are laid
    * out, because holders created earlier keep the listener they were given.
    */
   private  MyItemClickListener mItemClickListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_building_detail_house_area, parent, false);
        ViewHolder viewHolder=new ViewHolder(view,mItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null list, binding does nothing.
        if(list == null) return;
        // An empty name shows as blank text, and the color is still set for that
        // row.
        if (TextUtils.isEmpty(list.get(position).getName())) holder.tv_house_search.setText("");
        else holder.tv_house_search.setText(list.get(position).getName());
        // Every bind sets a color in both branches, so a recycled row cannot keep the highlight
        // from another position.
        if(selectedPosition == position){
            //选中 item的文字颜色
            holder.tv_house_search.setTextColor(context.getResources().getColor(R.color.client_tab_color));
        }else{
            //未选中 item的文字颜色
            holder.tv_house_search.setTextColor(context.getResources().getColor(R.color.home_area_txt_color));
        }
    }
    //设置默认选择哪个item,0是第一个
    public void setDefSelect(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }
    public int getDefSelect(){
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // Both branches return list.size(), so an empty list gives 0 rows.
        return list.size()==0?0:list.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener){
            this.mItemClickListener=listener;
        }


    /**
     * This is an inner, non-static class so that its click handler can write the adapter's
     * selectedPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_house_search ;
        MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            tv_house_search=view.findViewById(R.id.tv_house_search);
            this.mListener = listener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click records the position without notifying the adapter, so the
                    // highlight moves only when rows are next rebound. setDefSelect is the path
                    // that redraws. getLayoutPosition gives the row's current on-screen position.
                    selectedPosition = getLayoutPosition();
                    mListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
