/*
 * Binds a list of footmark entries into a RecyclerView timeline, one inflated row per entry.
 * Consecutive entries with equal access-date values form a group. Only the first row of a group
 * shows the date header (rl_title); later rows hide it and show just the hour-minute text. Each
 * bind rewrites the vertical line's RelativeLayout rules and margins, because rows are recycled
 * and must not keep another position's layout. Grouping compares an entry only with its neighbours
 * in the list, so entries with equal dates group only when they are adjacent.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ClientClueFootmarkBean;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.DensityUtil;

import java.util.List;

public class ClientClueFootmarkAdapter extends RecyclerView.Adapter<ClientClueFootmarkAdapter.ViewHolder> {
    /**
     * Held by reference; a null list gives an item count of zero.
     */
    private List<ClientClueFootmarkBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;

    public ClientClueFootmarkAdapter(Context context, List<ClientClueFootmarkBean.ListBean> list) {
        this.context = context;
        this.list = list;
        // Created once from the constructor's context and reused for every row inflation.
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClientClueFootmarkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while RecyclerView itself attaches the view.
        View view = inflater.inflate(R.layout.item_client_clue_footmark_list_view, parent, false);
        return new ClientClueFootmarkAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientClueFootmarkAdapter.ViewHolder viewHolder, int position) {
        ClientClueFootmarkBean.ListBean bean = list.get(position);
        // The line's existing params are changed in place here and reapplied at the end of the
        // method.
        RelativeLayout.LayoutParams layoutInfo = (RelativeLayout.LayoutParams) viewHolder.vLine.getLayoutParams();
        // Three cases by position: the first row, a middle row with both neighbours, and the last
        // row. For dates [A, A, B], position 0 shows header A with a 15dp top offset. Position 1
        // equals its predecessor, so its header is hidden. Position 2 differs from A, so its
        // header is shown.
        if (position == 0) {
            // Whatever the next entry holds, the first row gets a 20dp left margin and a 15dp top
            // margin.
            if (list.size() >= 2) {
                if (!bean.getAccessDate().equals(list.get(position + 1).getAccessDate())) {
                    layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 15), 0, 0);
                } else {
                    layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 15), 0, 0);
                }
            } else {
                layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 15), 0, 0);
            }

            // The first row always starts a group, so its header is shown and the line spans from
            // the header's top to the time row's bottom.
            viewHolder.rlTitle.setVisibility(View.VISIBLE);
            viewHolder.txtDateTime.setText(DateUtils.formatFootTime(DateUtils.mDateFormatYYMMDD_CHINA, bean.getAccessDate()));
            viewHolder.txtDateTime2.setText(DateUtils.formatFootTime(DateUtils.mDateFormatHm, bean.getAccessDate()));
            layoutInfo.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
            layoutInfo.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_title2);
        } else if (position < list.size() - 1) {
            // Same date as the previous entry: this row continues a group, so the header is hidden
            // and the line aligns to the time row alone with no top margin.
            if (bean.getAccessDate().equals(list.get(position - 1).getAccessDate())) {
                if (bean.getAccessDate().equals(list.get(position + 1).getAccessDate())) {
                    viewHolder.rlTitle.setVisibility(View.GONE);
                    viewHolder.txtDateTime2.setText(DateUtils.formatFootTime(DateUtils.mDateFormatHm, bean.getAccessDate()));
                    layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 0), 0, 0);
                    layoutInfo.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title2);
                    layoutInfo.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_title2);
                } else {
                    viewHolder.rlTitle.setVisibility(View.GONE);
                    viewHolder.txtDateTime2.setText(DateUtils.formatFootTime(DateUtils.mDateFormatHm, bean.getAccessDate()));
                    layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 0), 0, 0);
                    layoutInfo.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title2);
                    layoutInfo.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_title2);
                }
            } else {
                // A date that differs from the previous entry starts a new group, so the header is
                // shown and the line is stretched from rl_title to rl_title2.
                layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 0), 0, 0);
                viewHolder.rlTitle.setVisibility(View.VISIBLE);
                viewHolder.txtDateTime.setText(DateUtils.formatFootTime(DateUtils.mDateFormatYYMMDD_CHINA, bean.getAccessDate()));
                viewHolder.txtDateTime2.setText(DateUtils.formatFootTime(DateUtils.mDateFormatHm, bean.getAccessDate()));
                layoutInfo.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                layoutInfo.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_title2);
            }
        } else {
            // The last row is compared only with its predecessor, since there is no next entry. A
            // one-item list never reaches this branch because position 0 is handled above.
            if (!bean.getAccessDate().equals(list.get(position - 1).getAccessDate())) {
                viewHolder.rlTitle.setVisibility(View.VISIBLE);
                viewHolder.txtDateTime.setText(DateUtils.formatFootTime(DateUtils.mDateFormatYYMMDD_CHINA, bean.getAccessDate()));
                viewHolder.txtDateTime2.setText(DateUtils.formatFootTime(DateUtils.mDateFormatHm, bean.getAccessDate()));
                layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 0), 0, 0);
                layoutInfo.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                layoutInfo.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_title2);
            } else {
                viewHolder.rlTitle.setVisibility(View.GONE);
                viewHolder.txtDateTime.setText(DateUtils.formatFootTime(DateUtils.mDateFormatYYMMDD_CHINA, bean.getAccessDate()));
                viewHolder.txtDateTime2.setText(DateUtils.formatFootTime(DateUtils.mDateFormatHm, bean.getAccessDate()));
                layoutInfo.setMargins(DensityUtil.dip2px(viewHolder.vLine.getContext(), 20), DensityUtil.dip2px(viewHolder.vLine.getContext(), 0), 0, 0);
                layoutInfo.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title2);
                layoutInfo.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_title2);
            }
        }

        // Reassigning the params makes the view pick up the changed margins and rules on the next
        // layout pass.
        viewHolder.vLine.setLayoutParams(layoutInfo);
        // The memo text is set on every row, whatever its grouping.
        viewHolder.txt_date_title.setText(bean.getMemo());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each child view once by id, so binds reuse the cached references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlTitle, rlTitle2;
        private View vLine;
        private TextView txtDateTime, txtDateTime2;
        private TextView txt_date_title;

        public ViewHolder(View itemView) {
            super(itemView);

            rlTitle = itemView.findViewById(R.id.rl_title);
            rlTitle2 = itemView.findViewById(R.id.rl_title2);
            vLine = itemView.findViewById(R.id.v_line);
            txtDateTime = itemView.findViewById(R.id.txt_date_time);
            txtDateTime2 = itemView.findViewById(R.id.txt_date_time2);
            txt_date_title = itemView.findViewById(R.id.txt_date_title);
        }
    }

}
