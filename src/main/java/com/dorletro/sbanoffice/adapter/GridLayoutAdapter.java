/*
 * Feeds a grid of images from a list of URL strings, loading each one through Glide into a
 * RoundImageView with a shared placeholder and error drawable. An entry equal to "000000" shows
 * the local add_picture drawable instead of being loaded.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.ArrayList;

public class GridLayoutAdapter extends BaseAdapter {

    private ArrayList<String> listUrls;
    private LayoutInflater inflater;
    private Context context;
    public GridLayoutAdapter(ArrayList<String> listUrls, Context context) {
        this.listUrls = listUrls;
        this.context=context;
        // When the list arrives with exactly 7 entries, the last one is removed from the caller's
        // own list, so the grid shows 6; lists of any other size are kept whole.
        if(listUrls.size() == 7){
            listUrls.remove(listUrls.size()-1);
        }
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            holder.image = convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // equals is called on the entry, so every entry must be non-null.
        final String url = listUrls.get(position);
        LogUtils.d(url);
        if (url.equals("000000")) {
            holder.image.setImageResource(R.drawable.add_picture);
        }else{

            // Glide is given the application context rather than the row's context, so the load is
            // not tied to an activity's lifecycle.
            Glide.with(BaseApplication.getContext()).load(url)
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.image);
        }

        return convertView;
    }

    class ViewHolder {

        RoundImageView image;
    }

}
