/*
 * Shows per-channel statistics in a RecyclerView. Each ListDetailBean supplies page views, unique
 * visitors, a phone-book count, a name and a muType, and these are written into one inflated row.
 * Rows take alternating backgrounds by position parity. The fromHome value passed at construction
 * sets the row count: 0 shows the whole list, and any other value caps it at five, so the same
 * data can back a short summary.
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
import com.dorletro.sbanoffice.entry.ListDetailBean;

import java.util.List;

/**
 * Describe：首页中间渠道和无渠道的统计
 */
public class HomePageChannelAdapter extends RecyclerView.Adapter<HomePageChannelAdapter.MyHolder>{

    private Context context;
    private List<ListDetailBean> list;
    /**
     * 0 means every item is shown. Any other value limits getItemCount to at most five rows.
     */
    private int fromHome;
    /**
     * Created once from the context and reused for every row inflated in onCreateViewHolder.
     */
    private final LayoutInflater layoutInflater;
    public HomePageChannelAdapter(Context context, List<ListDetailBean> list, int fromHome) {
        this.context = context;
        this.list=list;
        this.fromHome=fromHome;
        layoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView attaches the row itself.
        View inflate = layoutInflater.inflate(R.layout.layout_home_page_station_channel_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ListDetailBean listDetailBean = list.get(position);
        if(listDetailBean!=null){
            int pv = listDetailBean.getPvAll();
            String name = listDetailBean.getName();
            int phone = listDetailBean.getPhoneHandbook();
            int uv = listDetailBean.getUvAll();
            listDetailBean.getType();
            String muType = listDetailBean.getMuType();
            // The int counts are concatenated into strings because setText with a bare int would
            // treat it as a string resource id.
            holder.tv_pv_number.setText(""+pv);
            holder.tv_uv_number.setText(""+uv);
            holder.tv_phone_number.setText(""+phone);
            if(!TextUtils.isEmpty(name))
            holder.tv_user_number.setText(name);
            else
                holder.tv_user_number.setText("");

            // A muType of "2" shows the frozen tag.
            // Any other value, including empty, clears the tag text and background.
            if(!"2".equals(muType)){
                holder.tv_user_type.setText("");
                holder.tv_user_type.setBackground(null);
            }else if(!TextUtils.isEmpty(muType)&&muType.equals("2")){
                holder.tv_user_type.setText("冻结");
                holder.tv_user_type.setBackground(context.getResources().getDrawable(R.drawable.shape_home_page_date_normal_item));
            }



            // Position 0 is white, 1 tinted, 2 white, and so on. Both branches set a background,
            // so a recycled row never keeps the stripe of its old position.
            if (position % 2 == 0) {//偶数
                holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.white));
            } else {//奇数
                holder.ll_bg.setBackground(context.getResources().getDrawable(R.color.home_page_niu_data_item));
            }
        }

    }

    @Override
    public int getItemCount() {
        // Example: with 8 items, fromHome 0 gives 8 and any other value gives 5. With 3 items both
        // give 3, and a null list gives 0.
        if(fromHome==0){
            return list!=null?list.size():0;
        }else {
            int size=0;
            if(list!=null){
                if(list.size()>5)
                    size=5;
                else
                    size=list.size();
            }
            return size;
        }
    }

    /**
     * Looks up the row's six views once per inflated row, so binding only sets their values.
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
