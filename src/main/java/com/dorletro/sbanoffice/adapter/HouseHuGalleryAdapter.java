/*
 * Shows image thumbnails in a RecyclerView and reports taps to a MyItemClickListener. Each
 * ImageInfo URL is turned by Constants into a sized, watermarked OSS address and loaded with
 * Glide; entries with no URL show a fixed no-image drawable. The listener is passed into each
 * ViewHolder when the holder is created, so setOnItemClickListener has to run before rows are
 * created for taps on those rows to be reported.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ImageInfo;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class HouseHuGalleryAdapter extends RecyclerView.Adapter<HouseHuGalleryAdapter.ViewHolder>{
    private Context context;
    private List<ImageInfo> list;
    private MyItemClickListener mItemClickListener;

    public HouseHuGalleryAdapter(Context context, List<ImageInfo> list) {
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
     * Only holders created after this call get the listener, because each holder copies the field
     * in its constructor.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public void onBindViewHolder(HouseHuGalleryAdapter.ViewHolder holder, int position) {
        String url = list.get(position).getUrl();
        // The Glide request on the recycled view is cleared before the fallback drawable is set,
        // so a load started for an earlier bind cannot replace it later.
        if (TextUtils.isEmpty(url)){
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.drawable.no_image_for_client);
        }else {

            // The URL goes to Constants.getImgUrlForOSSWaterMark with 152 and 200 and a fixed
            // watermark argument. The placeholder shows while the image loads and the same
            // drawable shows if the load fails.
            Glide.with(BaseApplication.getContext())
                    .load(Constants.getImgUrlForOSSWaterMark(url,152,200,"/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc")).placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.iv_image);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundImageView iv_image;
        MyItemClickListener mListener;

        public ViewHolder(View view,MyItemClickListener listener) {
            super(view);
            this.iv_image = view.findViewById(R.id.iv_image);
            this.mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped when no listener was set when the holder was built; otherwise
            // getPosition gives the row's position for the callback.
            if (mListener != null){
                mListener.onItemClick(view,getPosition());
            }
        }
    }
}
