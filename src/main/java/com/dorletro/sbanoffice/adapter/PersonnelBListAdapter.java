/*
 * Binds a list of people to RecyclerView rows showing a name and a count text. A null list gives
 * zero items. Each bind reads the entry at the position and writes only the fields that are
 * non-empty.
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
import com.dorletro.sbanoffice.entry.ListBBean;

import java.util.List;

/**
 * b端人员列表
 */
public class PersonnelBListAdapter extends RecyclerView.Adapter<PersonnelBListAdapter.MyViewHolder> {

    private Context context;
    private List<ListBBean> list;
    private LayoutInflater inflater;


    public PersonnelBListAdapter(Context context, List<ListBBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.item_personnel_b_list_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        ListBBean listBBean = list.get(i);
        // A null entry skips all writes, leaving the row's previous content.
        if (listBBean != null) {
            String name = listBBean.getName();
            String cnt = listBBean.getCnt();

            // An empty name or count leaves that view unwritten, so a recycled row shows the
            // previous value there. cnt is shown as given, without formatting.
            if (!TextUtils.isEmpty(name)) {
                viewHolder.tv_name.setText(name);
            }

            if (!TextUtils.isEmpty(cnt)) {
                viewHolder.tv_number.setText(cnt);
            }

        }

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the name and count views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;
        private final TextView tv_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
