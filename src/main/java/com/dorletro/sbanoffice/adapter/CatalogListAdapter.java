/*
 * Binds article entries to RecyclerView rows built from item_article_list_view, each showing a
 * cover image, title, formatted date and two markers. For each row, onBindViewHolder looks up the
 * article id through ArticleListBeanUtils twice. One result picks the title color; the other shows
 * or hides the iv_last_red marker and rewrites lastPosition. Covers load through Glide with the
 * application context.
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

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ColumnArticleListInfo;
import com.dorletro.sbanoffice.util.ArticleListBeanUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class CatalogListAdapter extends RecyclerView.Adapter<CatalogListAdapter.ViewHolder> {
    List<ColumnArticleListInfo.ColumnArticleListBean> list;
    private LayoutInflater inflater;
    private Context context;

    public CatalogListAdapter(Context context, List<ColumnArticleListInfo.ColumnArticleListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds -1 or a row position. Every bind overwrites it, so it reflects only the row bound
     * last.
     */
    private int lastPosition = -1;

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row layout's params while
        // leaving attachment to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_article_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ColumnArticleListInfo.ColumnArticleListBean articleListBean = list.get(position);
        final int id = articleListBean.getId();
        String cover = articleListBean.getArticleUrl();
        String title = articleListBean.getArticleName();
        long timeStamp = articleListBean.getCreatedTime();
        if (!TextUtils.isEmpty(cover)) {
            /**
             * 添加水印图
             */
            Glide.with(BaseApplication.getContext())
                    .load(Constants.getImgUrlForOSSWaterMark(cover, 154, 154, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.iv_image);
        } else {
            // Clearing cancels any request still pending from the view's earlier row, so a late
            // result cannot overwrite the default image set next.
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.drawable.no_image_for_client);
        }
        if (!TextUtils.isEmpty(title)) {
            holder.tv_title.setText(title);
        } else {
            holder.tv_title.setText("");
        }
        // The date line is set on every bind, with the formatting left to
        // DateUtils.formatDateTimeYYMMDD.
        holder.tv_date.setText(DateUtils.formatDateTimeYYMMDD(timeStamp));
        // The stick label is hidden on every row in this adapter.
        holder.tv_stick_label.setVisibility(View.GONE);

        // A false lookup gives pop_more_normal_txt and a true one gives
        // home_divide_txt_color_version2. Both branches set a color, so a recycled row never keeps
        // the previous one.
        boolean isQuery = ArticleListBeanUtils.queryArticleListBeanById(id);
        if (!isQuery) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.home_divide_txt_color_version2));
        }

        boolean isRedQuery = ArticleListBeanUtils.queryNearReadArticleListBeanById(id);
        // Example: if row 4 matches, lastPosition becomes 4, but binding row 5 next with no match
        // sets it back to -1.
        if (isRedQuery) {
            lastPosition = position;
            holder.iv_last_red.setVisibility(View.VISIBLE);
        } else {
            lastPosition = -1;
            holder.iv_last_red.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundImageView iv_image;
        private final TextView tv_title, tv_date, tv_stick_label;
        private final ImageView iv_last_red;

        public ViewHolder(View view) {
            super(view);
            iv_last_red = view.findViewById(R.id.iv_last_red);
            iv_image = view.findViewById(R.id.iv_image);
            tv_title = view.findViewById(R.id.tv_title);
            tv_stick_label = view.findViewById(R.id.tv_stick_label);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
