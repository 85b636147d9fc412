/*
 * Shows image thumbnails in a RecyclerView by passing each ImageInfo URL to Glide unchanged, and
 * reports row taps to a MyItemClickListener. Each ViewHolder gets the listener when it is created,
 * so setOnItemClickListener has to run before rows are created for taps on them to be reported.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ImageInfo;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class HouseImgGalleryAdapter extends RecyclerView.Adapter<HouseImgGalleryAdapter.ViewHolder>{
    private Context context;
    private List<ImageInfo> list;
    private MyItemClickListener mItemClickListener;

    public HouseImgGalleryAdapter(Context context, List<ImageInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_detail_image_view, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }


    /**
     * Holders that already exist keep the listener they were built with; only holders created
     * later see the new one.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public void onBindViewHolder(HouseImgGalleryAdapter.ViewHolder holder, int position) {
        // The URL is loaded as it is, with no empty check and no rewriting. The placeholder shows
        // while the image loads, and the error drawable shows if the load fails.
        String url = list.get(position).getUrl();
        Glide.with(BaseApplication.getContext())
                .load(url).placeholder(R.drawable.no_image_for_client)
                .error(R.drawable.no_image_for_client)
                .into(holder.iv_image);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundImageView iv_image;
        MyItemClickListener mListener;

        /**
         * The holder keeps the listener and registers itself as the click handler of the whole row
         * view, so a tap anywhere on the item reaches onClick.
         */
        public ViewHolder(View view,MyItemClickListener listener) {
            super(view);
            this.iv_image = view.findViewById(R.id.iv_image);
            this.mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener the tap is ignored; otherwise the row's position from getPosition
            // is reported.
            if (mListener != null){
                mListener.onItemClick(view,getPosition());
            }
        }
    }
}
