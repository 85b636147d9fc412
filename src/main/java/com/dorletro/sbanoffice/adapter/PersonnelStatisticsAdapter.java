/*
 * Binds a list of UserListBean entries into a RecyclerView of personnel statistics, one
 * layout_home_page_personnel_item row per entry with name, pv, uv and phone-handbook counts. The
 * constructor's fromHome flag decides in getItemCount whether the whole list is shown or only its
 * first five entries. onBindViewHolder fills each row and stripes it by position parity.
 * MyViewHolder looks the row's views up once, so each bind only sets text, visibility and
 * background.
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
import com.dorletro.sbanoffice.entry.UserListBean;

import java.util.List;

public class PersonnelStatisticsAdapter extends RecyclerView.Adapter<PersonnelStatisticsAdapter.MyViewHolder> {

    private List<UserListBean> list;
    private Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Zero means every entry is shown; any other value caps the row count at five.
     */
    private int fromHome;

    public PersonnelStatisticsAdapter(Context context, List<UserListBean> list, int fromHome) {
        this.context = context;
        this.list = list;
        this.fromHome = fromHome;
        layoutInflater = LayoutInflater.from(context);
    }

    // 用来创建 ViewHolder 并返回
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches the row itself.
        return new MyViewHolder(layoutInflater.inflate(R.layout.layout_home_page_personnel_item, parent, false));
    }

    // 用来将数据绑定到 ViewHolder 上
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserListBean bean = list.get(position);
        if (bean != null) {
            String name = bean.getName();
            int pvAll = bean.getPvAll();
            int uvAll = bean.getUvAll();
            int phoneHandbook = bean.getPhoneHandbook();
            // A type of 2 shows the tv_type badge and every other type hides it with GONE, so a
            // recycled row never keeps a badge from an earlier entry.
            if (bean.getType() == 2) {
                holder.tv_type.setVisibility(View.VISIBLE);
            } else {
                holder.tv_type.setVisibility(View.GONE);
            }
            // An empty or null name leaves tv_name as it was, so a recycled row keeps the text it
            // was last bound with.
            if (!TextUtils.isEmpty(name))
                holder.tv_name.setText(name);
            // The counts are ints, and concatenating each with an empty string turns it into text;
            // a count of 0 shows as "0".
            holder.tv_pv.setText("" + pvAll);
            holder.tv_phone.setText("" + phoneHandbook);
            holder.tv_uv.setText("" + uvAll);
        }
        // The stripe is applied even when the bean is null: positions 0, 2 and 4 get white, and
        // positions 1, 3 and 5 get the alternate item color.
        if (position % 2 == 0) {
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.white));
        } else {
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.home_page_niu_data_item));
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        if (fromHome == 0) {
            return list != null ? list.size() : 0;
        } else {
            // For a non-zero fromHome the count is min(size, 5): a list of 8 shows 5 rows, a list
            // of 3 shows 3, and a null list shows none.
            return list != null ? list.size() > 5 ? 5 : list.size() : 0;
        }
    }

    // 自定义的 ViewHolder，持有每个 Item 的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_pv;
        private final TextView tv_uv;
        private final TextView tv_phone;
        private final View ll_bg;
        private final TextView tv_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_pv = itemView.findViewById(R.id.tv_pv);
            tv_uv = itemView.findViewById(R.id.tv_uv);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }
}
