/*
 * Shows per-type traffic totals in a RecyclerView, one row for each ListSumBean with no cap on the
 * count. Each row gets page views, unique visitors, phone-book count and a user count. A type tag
 * is shown for type 1 or 2 and cleared for any other type, and rows take alternating backgrounds
 * by position parity.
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
import com.dorletro.sbanoffice.entry.ListSumBean;

import java.util.List;

public class HomePageNiuServiceAdapter extends RecyclerView.Adapter<HomePageNiuServiceAdapter.MyHolder>{

    private Context context;
    private List<ListSumBean> list;
    private final LayoutInflater layoutInflater;

    /**
     * Stores the list by reference. A null list shows zero rows because getItemCount checks for
     * it.
     */
    public HomePageNiuServiceAdapter(Context context, List<ListSumBean> list) {
        this.context = context;
        this.list=list;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.layout_home_page_station_niu_service_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ListSumBean listSumBean = list.get(position);
        if(listSumBean!=null){
            int pv = listSumBean.getPvAll();
            int cnt = listSumBean.getCnt();
            int phone = listSumBean.getPhoneHandbook();
            int uv = listSumBean.getUvAll();
            int type = listSumBean.getType();
            // Each int is concatenated into a string because setText with a bare int would be read
            // as a resource id.
            holder.tv_pv_number.setText(""+pv);
            holder.tv_uv_number.setText(""+uv);
            holder.tv_phone_number.setText(""+phone);
            // cnt fills the user-number column, with no empty check needed since it is a primitive
            // int.
            holder.tv_user_number.setText(""+cnt);
            //渠道
            if (type == 1) {
                holder.tv_user_type.setText("渠道");
                holder.tv_user_type.setBackground(context.getResources().getDrawable(R.drawable.shape_home_page_date_normal_item));
            }
            //外部
            else if (type == 2) {
                holder.tv_user_type.setText("外部");
                holder.tv_user_type.setBackground(context.getResources().getDrawable(R.drawable.shape_home_page_date_normal_item));
            } else {
                holder.tv_user_type.setBackground(context.getResources().getDrawable(R.color.white));
                holder.tv_user_type.setText("");
            }
            // Position 0 is white, 1 tinted, 2 white, and so on. Both branches set the background,
            // so reused rows never keep a stale stripe.
            if (position % 2 == 0) {//偶数
                holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.white));
            } else {//奇数
                holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.home_page_niu_data_item));
            }
        }


    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    /**
     * Looks up the six row views once per inflated row, so binding only assigns their values.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_pv_number;
        private final TextView tv_uv_number;
        private final TextView tv_phone_number;
        private final TextView tv_user_number;
        private final TextView tv_user_type;
        private final View ll_bg;
        MyHolder(View itemView) {
            super(itemView);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            tv_user_number = itemView.findViewById(R.id.tv_user_number);
            tv_user_type = itemView.findViewById(R.id.tv_user_type);
            tv_pv_number = itemView.findViewById(R.id.tv_pv_number);
            tv_uv_number = itemView.findViewById(R.id.tv_uv_number);
            tv_phone_number = itemView.findViewById(R.id.tv_phone_number);
        }
    }
}
