/*
 * Lists red-envelope detail entries in a RecyclerView that mixes two kinds of row: date headers
 * and spending rows. getItemViewType maps each bean's ViewType to TYPE_TITLE or TYPE_CONTENT.
 * onCreateViewHolder inflates the matching layout into a DateHolder or a MyHolder.
 * onBindViewHolder reads the same bean fields for both kinds and fills only the ones that holder
 * uses: a reformatted date for a header, and a price line plus a parenthesized company or phone
 * label for a spending row.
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
import com.dorletro.sbanoffice.entry.RedEnvelopeDetailListBean;
import com.dorletro.sbanoffice.util.DateUtils;

import java.util.List;

public class RedEnvelopeDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<RedEnvelopeDetailListBean.ListBean> list;
    private Context context;

    /**
     * These ints are only internal view-type keys: getItemViewType produces them and
     * onCreateViewHolder branches on them.
     */
    private final static int TYPE_TITLE = 0;
    private final static int TYPE_CONTENT = 1;

    public RedEnvelopeDetailListAdapter(Context context, List<RedEnvelopeDetailListBean.ListBean> list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE gets a content row.
        if (viewType == TYPE_TITLE) {

            return new DateHolder(mLayoutInflater.inflate(R.layout.layout_item_red_pack_detail_date, parent, false));
        } else {
            return new MyHolder(mLayoutInflater.inflate(R.layout.layout_item_red_pack_detail, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedEnvelopeDetailListBean.ListBean bean = list.get(position);
        if (bean != null) {
            String price = bean.getPrice();
            String companyName = bean.getCompanyName();
            String adUserPhone = bean.getAdUserPhone();
            String adUserName = bean.getAdUserName();
            String date = bean.getDate();
            String type = bean.getType();

            // Branching on the holder class instead of the view type works because
            // onCreateViewHolder built each holder kind from that same type.
            if (holder instanceof MyHolder) {
                // A price of "12.5" shows as "-12.5 元"; an empty price clears the text.
                if (!TextUtils.isEmpty(price)) {
                    ((MyHolder) holder).tv_price.setText("-" + price + " 元");
                } else {
                    ((MyHolder) holder).tv_price.setText("");
                }
                if (!TextUtils.isEmpty(adUserName)) {
                    ((MyHolder) holder).tv_name.setText(adUserName);
                } else {
                    ((MyHolder) holder).tv_name.setText("");
                }
                // Type "2" replaces the company and phone with a fixed label and ignores both
                // fields.
                if (!TextUtils.isEmpty(type) && type.equals("2")) {
                    ((MyHolder) holder).tv_company.setText("(牛大师用户)");
                } else {
                    // Otherwise the label joins whichever of company and phone are present:
                    // company "A" with phone "138" gives "(A、138)", company alone gives "(A)",
                    // phone alone gives "(138)", and neither gives an empty string.
                    if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(adUserPhone)) {
                        ((MyHolder) holder).tv_company.setText("(" + companyName + "、" + adUserPhone + ")");
                    } else if (!TextUtils.isEmpty(companyName) && TextUtils.isEmpty(adUserPhone)) {
                        ((MyHolder) holder).tv_company.setText("(" + companyName + ")");
                    } else if (TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(adUserPhone)) {
                        ((MyHolder) holder).tv_company.setText("(" + adUserPhone + ")");
                    } else {
                        ((MyHolder) holder).tv_company.setText("");
                    }
                }
            } else if (holder instanceof DateHolder) {
                // The date is converted by DateUtils.dateFomat2Other between the mDateFormatymdhms
                // and mDateFormatYYMMDD_CHINA formats; an empty date clears the header.
                if (!TextUtils.isEmpty(date)) {
                    ((DateHolder) holder).tv_history_order.setText(DateUtils.dateFomat2Other(DateUtils.mDateFormatymdhms, DateUtils.mDateFormatYYMMDD_CHINA, date));
                } else {
                    ((DateHolder) holder).tv_history_order.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's own ViewType decides its row kind, so the order of the list decides where
        // headers fall. The default branch maps any other value to a content row.
        RedEnvelopeDetailListBean.ListBean.ViewType viewType = list.get(position).getViewType();
        switch (viewType) {
            case TITLE:
                return TYPE_TITLE;
            case CONTENT:
                return TYPE_CONTENT;
            default:
                return TYPE_CONTENT;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tv_company;
        private final TextView tv_name;
        private final TextView tv_price;

        public MyHolder(View itemView) {
            super(itemView);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    class DateHolder extends RecyclerView.ViewHolder {

        private final TextView tv_history_order;

        public DateHolder(View itemView) {
            super(itemView);
            tv_history_order = itemView.findViewById(R.id.tv_history_order);
        }
    }
}
