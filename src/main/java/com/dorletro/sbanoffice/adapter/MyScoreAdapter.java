/*
 * Binds point records to RecyclerView rows showing a time, a type label and a signed score. The
 * list must be non-null, since getItemCount calls size() on it without a check.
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
import com.dorletro.sbanoffice.entry.Score;

import java.util.List;

/**
 * 我的积分列表的适配器
 */
public class MyScoreAdapter extends RecyclerView.Adapter<MyScoreAdapter.MyViewHolder> {

    private Context context;
    private List<Score> list;

    public MyScoreAdapter(Context context, List<Score> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the item layout's params are resolved
        // for the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_score_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        String formatTime = list.get(i).getFormatTime();
        String formatType = list.get(i).getFormatType();
        int score = list.get(i).getScore();
        // Empty time or type text clears the view, so a recycled row never keeps another record's
        // text.
        if (!TextUtils.isEmpty(formatTime)) {
            myViewHolder.tv_time.setText(formatTime);
        } else myViewHolder.tv_time.setText("");

        if (!TextUtils.isEmpty(formatType)) {
            myViewHolder.tv_title.setText(formatType);
        } else {
            myViewHolder.tv_title.setText("");
        }

        // Only positive scores get an explicit "+": 5 shows "+5" and 0 shows "0". -3 shows "-3"
        // because the minus comes from the number itself.
        if (score > 0) {
            myViewHolder.tv_score.setText("+" + score);
        } else {
            myViewHolder.tv_score.setText(score + "");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static holder keeping the three text views found once per inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;
        private final TextView tv_time;
        private final TextView tv_score;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_score = itemView.findViewById(R.id.tv_score);
        }
    }

}
