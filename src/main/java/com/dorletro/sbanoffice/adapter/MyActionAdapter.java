/*
 * Adapts a list of activities to ListView rows showing a title and a rounded image. getView reuses
 * rows through a holder kept in the view tag and writes the title. It loads the image with Glide
 * from the URL, falling back to a fixed drawable when the URL is empty.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ActivityModel;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

/**
 * 我参与的活动的Adapter
 */
public class MyActionAdapter extends BaseAdapter {

    private Context context;
    private final LayoutInflater layoutInflater;
    private List<ActivityModel> list;

    public MyActionAdapter(Context context, List<ActivityModel> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The holder is built once per inflated row and stored in the tag, so reused rows skip
            // the view lookups.
            view = layoutInflater.inflate(R.layout.my_action_list_item, null);
            holder = new ViewHolder();
            holder.iv_action_img = view.findViewById(R.id.iv_action_img);
            holder.tv_action_title = view.findViewById(R.id.tv_action_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ActivityModel activityListModel = list.get(i);
        // A null entry leaves the row showing whatever it was last bound to.
        if (activityListModel != null) {
            String title = activityListModel.getTitle();
            // An empty title clears the text from the row's previous bind.
            if (!TextUtils.isEmpty(title)) {
                holder.tv_action_title.setText(title);
            } else {
                holder.tv_action_title.setText("");
            }
            String imgUrl = activityListModel.getImgUrl();
            // An empty URL shows the placeholder. The placeholder shows while loading, and the
            // same drawable shows on failure.
            if (!TextUtils.isEmpty(imgUrl)) {
                // Loading through the application context ties the request to the application's
                // lifetime rather than to the screen showing the list.
                Glide.with(BaseApplication.getContext()).load(imgUrl)
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client).into(holder.iv_action_img);
            } else {
                // Clearing first cancels any load still pending on this recycled view, so an image
                // meant for an earlier row cannot replace the placeholder later.
                Glide.clear(holder.iv_action_img);
                holder.iv_action_img.setImageResource(R.drawable.no_image_for_client);
            }
        }
        return view;
    }


    private static class ViewHolder {
        RoundImageView iv_action_img;
        TextView tv_action_title;
    }
}
