/*
 * Shows BuildingHouseAreaInfo names as RecyclerView chips, draws one of them as selected, and
 * passes taps on to a MyItemClickListener. Each holder gets the listener when it is created, so
 * setOnItemClickListener has to be called before the list creates its rows, and holders made
 * earlier keep the listener they were given, which may be null. Selection is just the stored
 * index: setSelectedPosition changes no views by itself, and onBindViewHolder reads it when it
 * paints the colour and background.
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

public class FilterAreaAdapter extends RecyclerView.Adapter<FilterAreaAdapter.FilterHolder> {
    private Context context;
    private List<BuildingHouseAreaInfo> list;
    private MyItemClickListener mItemClickListener;


    public FilterAreaAdapter(Context context, List<BuildingHouseAreaInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Starts at 0, so the first chip is drawn as selected until a caller changes it.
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

        // Inflated against the parent with attachToRoot false, so the root's layout params from
        // the XML are kept and the RecyclerView adds the view itself.
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.item_building_house_area_info,
                parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // Both branches set the colour and the background, so a recycled holder never keeps the
        // other state; a null or empty name is shown as empty text.
        if (position == selectedPosition) {
            holder.name.setTextColor(context.getResources().getColor(R.color.pop_select_txt));
            holder.name.setBackgroundResource(R.drawable.shape_filter_bg_selected);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.edittext_hintcolor_txt));
            holder.name.setBackgroundResource(R.drawable.shape_filter_bg);
        }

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
            // getLayoutPosition is the row's position in the current layout; with no listener the
            // tap is ignored.
            if (mListener != null) {
                mListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
