/*
 * Shows picked images in a RecyclerView and adds a trailing "add" tile while there are fewer than
 * maxImgCount images. setImages copies the list and appends a blank ImageItem as that tile, and
 * isAdded records whether it was appended. getImages leaves the tile out, bind draws it with the
 * add drawable, and a tap on it reports clickPosition -1. Delete taps do not go to the click
 * listener: they are posted on the EventBus as one of two events, chosen by forPicture, that carry
 * the bound position.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.HouseReleaseDeleteImageEvent;
import com.dorletro.sbanoffice.event.HouseReleaseLayoutDeleteImageEvent;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;
    private int maxImgCount;
    private int forPicture ;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount already reads the new copy, so this compares the new image count. With
        // maxImgCount 9, 3 images give 3 < 9, so the blank tile is added and 4 tiles show. With 9
        // images there is no tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // With the add tile present, a new list without the last entry is returned; otherwise
        // mData itself is returned, so a caller that changes it changes the adapter's data.
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    /**
     * maxImgCount and mInflater are assigned before setImages runs, because setImages compares
     * against maxImgCount and its refresh leads to views being inflated.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount,int forPicture) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        this.forPicture = forPicture;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RoundImageView iv_img;
        /**删除区域*/
        private ImageView im_delete_area;
        /**
         * The position reported on a tap: the image's index, or -1 for the add tile.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            im_delete_area = itemView.findViewById(R.id.im_delete_area);
        }

        public void bind(final int position) {
            // Both click listeners are set again on every bind, and the delete handler captures
            // the position of this bind.
            this.itemView.setOnClickListener(this);
            im_delete_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // forPicture 1 posts HouseReleaseDeleteImageEvent; any other value posts
                    // HouseReleaseLayoutDeleteImageEvent.
                    if (forPicture == 1){
                        EventBus.getDefault().post(new HouseReleaseDeleteImageEvent(position));

                    }else {
                        EventBus.getDefault().post(new HouseReleaseLayoutDeleteImageEvent(position));

                    }


                }
            });
            ImageItem item = mData.get(position);
            if (isAdded) {
                // The last position is the blank add tile only while isAdded is true; the blank
                // item has no path to load.
                if (position == getItemCount() - 1) {
                    // The pending load is cleared so an image requested for an earlier bind of
                    // this view cannot cover the add drawable.
                    Glide.clear(iv_img);
                    iv_img.setImageResource(R.drawable.add_picture);
                    clickPosition = -1;
                    /**添加图片时删除图标不显示*/
                    im_delete_area.setVisibility(View.GONE);
                } else {
                    /**有图片的时候删除图标显示*/
                    im_delete_area.setVisibility(View.VISIBLE);
                    Glide.with(BaseApplication.getContext()).load(item.path).placeholder(R.drawable.no_image_for_client)
                            .error(R.drawable.no_image_for_client).into(iv_img);
                    clickPosition = position;
                }
            } else {
                // When the list is full there is no add tile, so every position is a real image
                // with its delete icon shown.
                im_delete_area.setVisibility(View.VISIBLE);
                Glide.with(BaseApplication.getContext()).load(item.path).placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client).into(iv_img);

                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setOnItemClickListener has been called with a listener.
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }
}
