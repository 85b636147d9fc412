/*
 * Lists the user's bought articles in a RecyclerView, reusing the article catalog's row layout.
 * onCreateViewHolder inflates item_article_list_view, and the ViewHolder looks up its five child
 * views once. onBindViewHolder then fills cover, title and date from the bean at that position and
 * hides the stick label and red dot that the shared row also carries. The adapter keeps the list
 * reference it was given, so callers change that list and notify the adapter to refresh.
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

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuyArticleListInfo;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

/**
 * Bought articles, in the same rows as the article catalog: cover, title and date.
 */
public class AlreadyBoughtAdapter extends RecyclerView.Adapter<AlreadyBoughtAdapter.ViewHolder> {

    /**
     * Used only for inflating rows; image loads go through BaseApplication.getContext instead.
     */
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows and no bind happens.
     */
    private List<BuyArticleListInfo.BuyArticleListBean> list;

    public AlreadyBoughtAdapter(Context context, List<BuyArticleListInfo.BuyArticleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BuyArticleListInfo.BuyArticleListBean bean = list.get(position);
        String cover = bean.getArticleUrl();
        // A null or empty cover skips the network request and falls to the else branch.
        if (!TextUtils.isEmpty(cover)) {
            // The URL comes from Constants.getImgUrlForOSSWaterMark with the cover, 154 and 154,
            // and a fixed watermark suffix; the placeholder shows while loading and again on
            // error.
            Glide.with(BaseApplication.getContext())
                    .load(Constants.getImgUrlForOSSWaterMark(cover, 154, 154, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.iv_image);
        } else {
            // Clearing cancels any load still pending for a recycled holder, so an earlier row's
            // cover cannot arrive after the placeholder is set.
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.drawable.no_image_for_client);
        }
        // A null name is shown as empty text.
        holder.tv_title.setText(TextUtils.isEmpty(bean.getArticleName()) ? "" : bean.getArticleName());
        holder.tv_date.setText(DateUtils.formatDateTimeYYMMDD(bean.getCreatedTime()));
        // Both views are hidden on every bind, so a recycled row never shows the stick label or
        // red dot.
        holder.tv_stick_label.setVisibility(View.GONE);
        holder.iv_last_red.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Fields are filled once per inflated row and reused on every later bind of that holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundImageView iv_image;
        private final TextView tv_title, tv_date, tv_stick_label;
        private final View iv_last_red;

        ViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            tv_stick_label = view.findViewById(R.id.tv_stick_label);
            iv_last_red = view.findViewById(R.id.iv_last_red);
        }
    }
}
