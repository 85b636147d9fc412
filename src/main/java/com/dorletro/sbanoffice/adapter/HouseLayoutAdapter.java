/*
 * Lays out a grid of picture paths loaded with Glide, followed by an "add picture" cell. getCount
 * decides whether that extra cell exists, and getView draws any position at or past the list size
 * as the add cell.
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

public class HouseLayoutAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<String> mList;
    private Context mContext;

    public HouseLayoutAdapter(Context context, List<String> data){
        this.mContext = context;
        this.mList = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // one extra cell for the "add picture" button, at most 6 cells
        int max = 1;
        // With 3 paths, max is 4, so there are 4 cells and the add cell is at position 3. With 6
        // paths, max is 7, which is over 6, so 6 cells are shown with no add cell.
        if(mList != null)
            max += mList.size();
        if(max > 6)
            return mList.size();
        else
            return max;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new cell and ignores convertView, so nothing carries over between
        // positions.
        View view = inflater.inflate(R.layout.picture_grid_item, parent, false);
        ImageView imageView = view.findViewById(R.id.pic_iv);

        // Positions below the list size hold a path; the single position equal to the size is the
        // add cell.
        if(position<mList.size()){
            String mPath = mList.get(position);
            Glide.with(mContext).load(mPath).into(imageView);
        }else{
            imageView.setImageResource(R.drawable.add_picture);
        }

        return view;
    }

}
