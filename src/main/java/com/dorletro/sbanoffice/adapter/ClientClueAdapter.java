/*
 * Fills RecyclerView rows from ClientClueBean.ListBean entries, each showing an avatar, first and
 * latest view dates, a display name and browse counts. onBindViewHolder reads every field from the
 * entry first, then sets each view. Both branches of every check write to their view, so a
 * recycled row never shows an earlier entry's data. Avatars load through Glide with the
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ClientClueBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 商客线索
 */

public class ClientClueAdapter extends RecyclerView.Adapter<ClientClueAdapter.ViewHolder> {
    List<ClientClueBean.ListBean> list;
    private LayoutInflater inflater;
    private Context context;

    public ClientClueAdapter(Context context, List<ClientClueBean.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_client_clue_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ClientClueBean.ListBean clueBean = list.get(position);
        String date = clueBean.getCreatedDate();
        String last = clueBean.getLastAccessTime();
        String name = clueBean.getNickname();
        String imgUrl = clueBean.getWxUsericon();
        String nick = clueBean.getWxUsername();
        // Both counts are ints and are printed as is in the summary line at the end of the bind.
        int building = clueBean.getBuildingPv();
        int card = clueBean.getHousePv();


        // The load is bound to the avatar view, so rebinding the row replaces any earlier request.
        // The placeholder shows while loading and the error image on failure.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(BaseApplication.getContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.icon_head25)
                    .error(R.drawable.icon_head25)
                    .dontAnimate()
                    .into(holder.iv_head);
        } else {
            // Clearing cancels a load still pending from the row's previous entry before the
            // fallback image is set.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.drawable.icon_no_image_small);
        }

        // A missing date hides its line rather than leaving an empty label. The latest-view line
        // below follows the same rule.
        if (!TextUtils.isEmpty(date)) {
            holder.tv_client_first.setText("首次查看："+date);
            holder.tv_client_first.setVisibility(View.VISIBLE);
        }else{
            holder.tv_client_first.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(last)) {
            holder.tv_client_near.setText("最近查看："+last);
            holder.tv_client_near.setVisibility(View.VISIBLE);
        }else{
            holder.tv_client_near.setVisibility(View.GONE);
        }
        // Name and nickname combine as follows. Name "Li" with nick "lee" gives "Li" and "(lee)".
        // An empty name with nick "lee" puts "lee" in the name slot and clears the nickname. Both
        // empty clear both.
        if (!TextUtils.isEmpty(name)) {
            holder.tv_client_name.setText(name);
            if(!TextUtils.isEmpty(nick)){
                holder.tv_client_nickname.setText("("+nick+")");
            }else{
                holder.tv_client_nickname.setText("");
            }
        }else{
            if(!TextUtils.isEmpty(nick)){
                holder.tv_client_name.setText(nick);
            }else{
                holder.tv_client_name.setText("");
            }
            holder.tv_client_nickname.setText("");
        }
        // Example: building 3 and card 5 give one line with 3 browsed buildings and 5 browsed
        // listings, separated by a bar.
        holder.tv_client_read.setText("浏览楼盘数: "+building+"个   |   "+ "浏览房源数: "+card+"个");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (list == null) ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView iv_head;
        private final TextView tv_client_name, tv_client_nickname, tv_client_first, tv_client_near, tv_client_read;

        public ViewHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_client_name = view.findViewById(R.id.tv_client_name);
            tv_client_nickname = view.findViewById(R.id.tv_client_nickname);
            tv_client_first = view.findViewById(R.id.tv_client_first);
            tv_client_near = view.findViewById(R.id.tv_client_near);
            tv_client_read = view.findViewById(R.id.tv_client_read);
        }
    }
}
