/*
 * Shows BuildingHousePriceInfo names as selectable RecyclerView chips and reports taps to a
 * MyItemClickListener, using the same row layout as the area list. The listener is copied into
 * each holder when it is made, so it must be set before rows are created, and earlier holders keep
 * whatever listener, possibly null, they got. The selected index is only stored by
 * setSelectedPosition; it shows up when rows are bound again, when onBindViewHolder compares each
 * position with it.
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

public class FilterPriceAdapter extends RecyclerView.Adapter<FilterPriceAdapter.FilterHolder> {
    private Context context;
    private List<BuildingHousePriceInfo> list;
    private MyItemClickListener mItemClickListener;


    public FilterPriceAdapter(Context context, List<BuildingHousePriceInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Defaults to 0, so the first price chip is drawn as selected until a caller changes it.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false, so the parent supplies layout params while the RecyclerView
        // attaches the view itself.
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.item_building_house_area_info,
                parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // Colour and background are both set in each branch, so a recycled chip cannot keep the
        // look of the row it showed before.
        if (position == selectedPosition) {
            holder.name.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
            holder.name.setBackgroundResource(R.drawable.shape_filter_bg_selected);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.edittext_hintcolor_txt));
            holder.name.setBackgroundResource(R.drawable.shape_filter_bg);
        }

        // Null or empty names become "", which clears any text left in a reused holder.
        if (TextUtils.isEmpty(list.get(position).getName())) {
            holder.name.setText("");
        } else {
            holder.name.setText(list.get(position).getName());
        }

    }


    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;
        MyItemClickListener mListener;

        public FilterHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            name = itemView.findViewById(R.id.name);

            this.mListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the tap with the current layout position; without a listener nothing
            // happens.
            if (mListener != null) {
                mListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
