/*
 * Draws the right, numeric column of the summary table whose names SummaryStatisticsLeftAdapter
 * shows. Each SumListBean fills four TextViews with its cnt, pvAll, uvAll and phoneHandbook
 * counts, and rows alternate white and striped backgrounds by position. The row count follows the
 * same fromHome rule as the left adapter, so with the same list and flag both report the same
 * number of rows.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.SumListBean;

import java.util.List;

/**
 * 首页汇总统计右侧列表
 */
public class SummaryStatisticsRightAdapter extends RecyclerView.Adapter<SummaryStatisticsRightAdapter.MyViewHolder> {

    private List<SumListBean> list;
    private Context context;
    /**
     * 0 shows every row; any other value shows at most the first five.
     */
    private int fromHome;
    private final LayoutInflater layoutInflater;

    public SummaryStatisticsRightAdapter(Context context, List<SumListBean> list, int fromHome) {
        this.context = context;
        this.list = list;
        this.fromHome = fromHome;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.layout_home_page_summary_right_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SumListBean sumListBean = list.get(position);
        // A null entry keeps whatever counts a recycled row showed before.
        if (sumListBean != null) {
            //维护人数量
            int cnt = sumListBean.getCnt();
            //pv
            int pvAll = sumListBean.getPvAll();
            //uv
            int uvAll = sumListBean.getUvAll();
            //手机访问量
            int phoneHandbook = sumListBean.getPhoneHandbook();
            // Appending "" turns each int into its decimal text, so 0 shows as "0";
            // TextView.setText(int) would instead treat the number as a string resource ID.
            holder.tv_personnel_number.setText(cnt + "");
            holder.tv_pv.setText(pvAll + "");
            holder.tv_phone.setText(phoneHandbook + "");
            holder.tv_uv.setText(uvAll + "");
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
            // For example 12 entries give 5 rows and 4 entries give 4.
            return list != null ? list.size() > 5 ? 5 : list.size() : 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        //维护人数量
        private final TextView tv_personnel_number;
        //pv
        private final TextView tv_pv;
        //uv
        private final TextView tv_uv;
        //手机访问量
        private final TextView tv_phone;
        //背景布局
        private final View ll_bg;

        public MyViewHolder(View view) {
            super(view);
            tv_personnel_number = view.findViewById(R.id.tv_personnel_number);
            tv_pv = view.findViewById(R.id.tv_pv);
            tv_uv = view.findViewById(R.id.tv_uv);
            tv_phone = view.findViewById(R.id.tv_phone);
            ll_bg = view.findViewById(R.id.ll_bg);
        }
    }
}
