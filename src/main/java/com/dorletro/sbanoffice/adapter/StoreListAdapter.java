/*
 * Shows a company's users in a RecyclerView of item_personnel_b_list_view rows, each with name,
 * phone, a type badge and an arrow. onBindViewHolder reads the GetCompanyUserBranchBean.ListBean
 * at the position and sets text and visibility. The arrow also depends on brokerCompanyType, which
 * callers set through setBrokerCompanyType. MyViewHolder looks the four views up once per row.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.GetCompanyUserBranchBean;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.MyViewHolder> {

    private List<GetCompanyUserBranchBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Defaults to 0, and only a value of 2 can hide the arrow. Rows bound before this is set use
     * the value that was current at their bind.
     */
    private int brokerCompanyType;

    public int getBrokerCompanyType() {
        return brokerCompanyType;
    }

    public void setBrokerCompanyType(int brokerCompanyType) {
        this.brokerCompanyType = brokerCompanyType;
    }

    public StoreListAdapter(Context context, List<GetCompanyUserBranchBean.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    // 用来创建 ViewHolder 并返回
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_personnel_b_list_view, parent, false));
    }

    // 用来将数据绑定到 ViewHolder 上
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GetCompanyUserBranchBean.ListBean bean = list.get(position);
        if (bean != null) {
            String name = bean.getName();
            String phone = bean.getPhone();
            String type = bean.getType();

            // Only the string "2" shows the badge; null, empty or any other type hides it.
            if (!TextUtils.isEmpty(type) && type.equals("2")) {
                holder.tv_type.setVisibility(View.VISIBLE);
            } else {
                holder.tv_type.setVisibility(View.GONE);
            }
            // The arrow is hidden only when brokerCompanyType is 2 and the row type is "2":
            // company type 2 with user type "1" still shows it. INVISIBLE keeps the arrow's space
            // in the row.
            if (brokerCompanyType == 2 && "2".equals(type)) {
                holder.iv_arrow.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_arrow.setVisibility(View.VISIBLE);
            }
            // An empty name or phone leaves the view's current text untouched.
            if (!TextUtils.isEmpty(name)) {
                holder.tv_name.setText(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                holder.tv_number.setText(phone);
            }
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    // 自定义的 ViewHolder，持有每个 Item 的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_number;
        private final TextView tv_type;
        private final ImageView iv_arrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
