/*
 * Backs a picture grid. Glide loads each URL in mList into a picture_grid_item cell, and while
 * there is room a trailing cell shows the add_picture drawable. getCount adds that extra cell and
 * drops it once the list holds six or more pictures.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.R;

import java.util.List;

/**
 *
 * 图片九宫格adapter
 */
public class PicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private LayoutInflater inflater;

    public PicAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        int count = 1;
        if (null != mList) {
            count += mList.size();
        }
        // With n pictures the count is n + 1 unless that exceeds 6: 3 pictures give 4 cells, 5
        // give 6, and 6 give 6 with no add cell. A null list gives 1, the add cell alone.
        return count > 6 ? mList.size() : count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new cell and ignores convertView.
        convertView = inflater.inflate(R.layout.picture_grid_item, parent, false);
        ImageView iv = convertView.findViewById(R.id.pic_iv);
        // Any position past the end of the list is the add cell.
        if (mList != null && position < mList.size()) {
            String item = mList.get(position);
            Glide.with(mContext)
                    .load(item)
                    .into(iv);
        } else {
            iv.setImageResource(R.drawable.add_picture);
        }
        return convertView;
    }
}
