/*
 * Lists red-pack detail rows, each showing a type name, a cost price and two counts taken from a
 * List1Bean. The list reference is kept as given, so changes to it show up once the caller
 * notifies the adapter, and a null list gives zero rows.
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
import com.dorletro.sbanoffice.entry.GetRedPackDetailBean;

import java.util.List;

public class GetRedPackDetailAdapter extends RecyclerView.Adapter<GetRedPackDetailAdapter.RedHolder> {
    private Context context;
    private List<GetRedPackDetailBean.List1Bean> list;
    private final LayoutInflater layoutInflater;


    public GetRedPackDetailAdapter(Context context, List<GetRedPackDetailBean.List1Bean> list1) {
        this.context = context;
        this.list = list1;

        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout attributes such as layout_width are
        // dropped and the layout manager's default params are used.
        return new RedHolder(layoutInflater.inflate(R.layout.layout_item_red_pack_detail_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RedHolder holder, int position) {
        GetRedPackDetailBean.List1Bean list1Bean = list.get(position);
        // A null entry binds nothing, so its holder keeps the texts of the row it showed before.
        if (list1Bean != null) {
            String type = list1Bean.getType();
            String typeName = list1Bean.getTypeName();
            String costPrice = list1Bean.getCostPrice();
            int cnt1 = list1Bean.getCnt1();
            int cnt2 = list1Bean.getCnt2();

            if (!TextUtils.isEmpty(typeName)) {
                holder.tv_red_type.setText(typeName);
            } else {
                holder.tv_red_type.setText("");
            }

            // Concatenating with "" turns the int counts into decimal text, so 12 becomes "12",
            // and a null costPrice is shown as the text "null".
            holder.tv_all_money.setText("" + costPrice);
            holder.tv_home_day_number.setText("" + cnt1);
            holder.tv_red_all_person.setText("" + cnt2);


        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the four TextViews, looked up once per inflated row.
     */
    public static class RedHolder extends RecyclerView.ViewHolder {

        private TextView tv_red_type;
        private TextView tv_red_all_person;
        private TextView tv_home_day_number;
        private TextView tv_all_money;


        public RedHolder(View itemView) {
            super(itemView);

            tv_red_type = itemView.findViewById(R.id.tv_red_type);
            tv_red_all_person = itemView.findViewById(R.id.tv_red_all_person);
            tv_home_day_number = itemView.findViewById(R.id.tv_home_day_number);
            tv_all_money = itemView.findViewById(R.id.tv_all_money);
        }
    }
}
