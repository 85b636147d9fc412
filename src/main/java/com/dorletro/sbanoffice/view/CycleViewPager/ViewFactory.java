/*
 * Creates a RoundImageView that crops its picture to fill the view and starts an asynchronous
 * Glide load of url into it, returning before the picture arrives.
 */
package com.dorletro.sbanoffice.view.CycleViewPager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.view.RoundImageView;

/**
 * Builds the page views of the banner.
 */
public class ViewFactory {

    /**
     * A rounded, cropped picture loaded from url.
     */
    public static RoundImageView getImageView(Context context, String url) {
        RoundImageView imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The load is tied to the application context, not a screen; the same drawable shows while
        // loading and on failure.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .placeholder(R.drawable.no_image_for_client)
                .error(R.drawable.no_image_for_client)
                .into(imageView);
        return imageView;
    }
}
