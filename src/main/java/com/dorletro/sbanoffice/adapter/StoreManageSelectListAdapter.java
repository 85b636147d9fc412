/*
 * Shows a RecyclerView list of maintainers, one row per GetCompanyUserListBean.ListBean. The
 * constructor keeps the caller's list reference and an inflater, and onCreateViewHolder inflates a
 * row whose four TextViews MyViewHolder caches. onBindViewHolder then fills those views with the
 * entry's name, phone and store name, and shows a badge only when the entry's type is 2.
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
import com.dorletro.sbanoffice.entry.GetCompanyUserListBean;

import java.util.List;

/**
 * 门店管理 维护人列表适配器
 */
public class StoreManageSelectListAdapter extends RecyclerView.Adapter<StoreManageSelectListAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to it appear after the caller notifies the
     * adapter; a null list gives zero rows.
     */
    private List<GetCompanyUserListBean.ListBean> list;
    private Context context;

    public StoreManageSelectListAdapter(Context context, List<GetCompanyUserListBean.ListBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView itself adds the row to the parent.
        return new StoreManageSelectListAdapter.MyViewHolder(inflater.inflate(R.layout.item_personnel_u_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GetCompanyUserListBean.ListBean listBean = list.get(position);
        if (listBean != null) {
            String name = listBean.getName();
            String phone = listBean.getPhone();
            String bcbName = listBean.getBcbName();
            //维护人类型   主任  专员
            int type = listBean.getType();
            // Type 2 shows the badge; every other value, including 0, hides it with GONE so it
            // takes no space in the row.
            if (type == 2) {
                //主任
                holder.tv_type.setVisibility(View.VISIBLE);
            } else {
                //专员
                holder.tv_type.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(name)) {
                holder.tv_name.setText(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                holder.tv_number.setText(phone);
            }
            // A blank store name shows "--", so a recycled row never keeps the store of the row it
            // showed before.
            if (!TextUtils.isEmpty(bcbName)) {
                holder.tv_store_name.setText(bcbName);
            } else {
                holder.tv_store_name.setText("--");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        //维护人名称
        private final TextView tv_name;
        //维护人电话
        private final TextView tv_number;
        //维护人所属门店
        private final TextView tv_store_name;
        //维护人类型
        private final TextView tv_type;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_number = view.findViewById(R.id.tv_number);
            tv_store_name = view.findViewById(R.id.tv_store_name);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }

}
