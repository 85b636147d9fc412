/*
 * Shows ListUBean people in a RecyclerView, each item_personnel_u_list_view row carrying name,
 * phone, store name and a type badge. onCreateViewHolder inflates a row and MyViewHolder caches
 * its four TextViews. onBindViewHolder then fills them from the bean at that position. Both the
 * bind and the count use the list reference passed to the constructor directly.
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
import com.dorletro.sbanoffice.entry.ListUBean;

import java.util.List;

public class PersonnelUListAdapter extends RecyclerView.Adapter<PersonnelUListAdapter.MyViewHolder> {

    private List<ListUBean> list;
    private Context context;
    private LayoutInflater inflater;

    public PersonnelUListAdapter(Context context, List<ListUBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    // 用来创建 ViewHolder 并返回
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_personnel_u_list_view, parent, false));
    }

    // 用来将数据绑定到 ViewHolder 上
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ListUBean bean = list.get(position);
        if (bean != null) {
            String name = bean.getName();
            String phone = bean.getPhone();
            String bcbName = bean.getBcbName();
            String type = bean.getType();
            // Here type is a string: only "2" shows the badge, and null, empty or any other value
            // hides it with GONE.
            if (!TextUtils.isEmpty(type) && type.equals("2")) {
                holder.tv_type.setVisibility(View.VISIBLE);
            } else {
                holder.tv_type.setVisibility(View.GONE);
            }
            // An empty name or phone leaves the existing text in place rather than clearing it.
            if (!TextUtils.isEmpty(name)) {
                holder.tv_name.setText(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                holder.tv_number.setText(phone);
            }
            // A missing store name shows "--" as a placeholder, so this field is overwritten on
            // every bind, unlike name and phone.
            if (!TextUtils.isEmpty(bcbName)) {
                holder.tv_store_name.setText(bcbName);
            } else {
                holder.tv_store_name.setText("--");
            }
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so a bind is never requested for any position.
        return list == null ? 0 : list.size();
    }

    // 自定义的 ViewHolder，持有每个 Item 的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_number;
        private final TextView tv_store_name;
        private final TextView tv_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }
}
