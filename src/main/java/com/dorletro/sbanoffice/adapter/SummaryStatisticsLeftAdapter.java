/*
 * Draws the left column of a summary table: each SumListBean row shows its name, or "--" when
 * blank, on a background that alternates with position. SummaryStatisticsRightAdapter takes the
 * same list and fromHome flag and uses the same row-count rule and striping, so for the same
 * inputs both report the same number of rows and the same stripe pattern.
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
import com.dorletro.sbanoffice.entry.SumListBean;

import java.util.List;

/**
 * 首页汇总统计左侧列表
 */
public class SummaryStatisticsLeftAdapter extends RecyclerView.Adapter<SummaryStatisticsLeftAdapter.MyViewHolder> {

    private List<SumListBean> list;
    private Context context;
    private final LayoutInflater layoutInflater;
    //是不是首页进来的    0 不是   1是
    private int fromHome;

    public SummaryStatisticsLeftAdapter(Context context, List<SumListBean> list, int fromHome) {
        this.context = context;
        this.list = list;
        this.fromHome = fromHome;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.layout_home_page_summary_left_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SumListBean sumListBean = list.get(position);
        // A null entry leaves the recycled row's text as it was, but the row still gets its stripe
        // below.
        if (sumListBean != null) {
            String name = sumListBean.getName();
            if (!TextUtils.isEmpty(name)) {
                holder.tv_store_name.setText(name);
            } else {
                holder.tv_store_name.setText("--");
            }
        }
        //奇数行显示不同背景色
        if (position % 2 == 0) {
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.white));
        } else {
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.home_page_niu_data_item));
        }
    }

    @Override
    public int getItemCount() {
        if (fromHome == 0) {
            return list != null ? list.size() : 0;
        } else {
            // With fromHome nonzero, a list of 8 shows 5 rows and a list of 3 shows 3; a null list
            // shows none in either mode.
            return list != null ? list.size() > 5 ? 5 : list.size() : 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        //门店名称
        private final TextView tv_store_name;
        //背景布局
        private final View ll_bg;

        public MyViewHolder(View view) {
            super(view);
            ll_bg = view.findViewById(R.id.ll_bg);
            tv_store_name = view.findViewById(R.id.tv_store_name);
        }
    }
}
