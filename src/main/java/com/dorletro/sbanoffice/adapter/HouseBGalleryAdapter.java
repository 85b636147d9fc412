/*
 * Shows a house's images as rounded thumbnails in a RecyclerView and passes taps to an optional
 * MyItemClickListener. Each ImageInfo URL is turned into a sized, watermarked image address by
 * Constants.getImgUrlForOSSWaterMark and loaded with Glide, and an empty URL shows a fixed
 * no-image drawable. The listener is handed to each ViewHolder only when the holder is created, so
 * setOnItemClickListener has to be called before the rows are first laid out for those rows to
 * report taps.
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

public class HouseBGalleryAdapter extends RecyclerView.Adapter<HouseBGalleryAdapter.ViewHolder> {

    private List<ImageInfo> list;
    private Context context;
    /**
     * Read only in onCreateViewHolder, and it may stay null.
     */
    private MyItemClickListener mItemClickListener;

    public HouseBGalleryAdapter(Context context, List<ImageInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. An empty list gives no rows.
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_detail_image_view, viewGroup, false);
        // The listener is copied into the holder here, so holders made before a later
        // setOnItemClickListener keep the earlier value.
        return new ViewHolder(view, mItemClickListener);
    }

    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(HouseBGalleryAdapter.ViewHolder holder, int position) {

        ImageInfo imageInfo = list.get(position);

        String url = imageInfo.getUrl();

        // An empty or null URL skips Glide and shows the no-image drawable directly.
        if (TextUtils.isEmpty(url)) {
            holder.iv_image.setImageResource(R.drawable.no_image_for_client);
        } else {

            // Glide is bound to the application context, not the adapter's context. The
            // placeholder and the error drawable are the same as the empty-URL image, so a loading
            // or failed image looks like a missing one.
            Glide.with(BaseApplication.getContext())
                    .load(Constants.getImgUrlForOSSWaterMark(url, 152, 200, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(holder.iv_image);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RoundImageView iv_image;
        MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            this.iv_image = view.findViewById(R.id.iv_image);
            this.mListener = listener;
            // The whole row view is the click target, not just the image.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener the tap is ignored. Otherwise the listener gets the tapped view and
            // the holder's current adapter position.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }
}
