/*
 * The constructor builds the whole dialog: a black full-screen frame holding a ViewPager and a
 * text indicator, and an adapter that makes a new ImageView for each page and loads its url with
 * Glide. Page changes rewrite the indicator. The opening page is selected and labelled only when
 * position lies within the list, and a null list gives an empty pager.
 */
package com.dorletro.sbanoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.entry.ImageInfo;

import java.util.List;

/**
 * Full-screen picture viewer. It opens on the given index, pages through all pictures, shows
 * "index/count" at the bottom, and closes on a tap.
 */
public class PicShowDialog extends Dialog {

    public PicShowDialog(Context context, final List<ImageInfo> imageInfos, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        // A 24 dp bottom margin, e.g. 72 px at density 3.
        int margin = (int) (24 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero pages, so instantiateItem and onPageSelected never index
                // into it.
                return imageInfos == null ? 0 : imageInfos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are not reused: each call builds a fresh view, and destroyItem drops it
                // once the pager no longer keeps it.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any picture closes the whole dialog.
                        dismiss();
                    }
                });
                Glide.with(container.getContext()).load(imageInfos.get(position).getUrl()).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Shown 1-based: pos 2 of 5 pictures gives 3/5.
                indicator.setText((pos + 1) + "/" + imageInfos.size());
            }
        });
        // An index outside the list leaves the pager on page 0 with an empty indicator until the
        // first page change.
        if (imageInfos != null && position >= 0 && position < imageInfos.size()) {
            pager.setCurrentItem(position);
            // Set directly because selecting page 0 on a pager already at 0 is not a page change,
            // so onPageSelected would not fill it.
            indicator.setText((position + 1) + "/" + imageInfos.size());
        }
    }
}
