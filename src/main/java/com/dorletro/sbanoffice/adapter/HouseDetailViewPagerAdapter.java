/*
 * Pages through a house's image URLs in a ViewPager, building each page's view when the pager asks
 * for it and removing it in destroyItem. Each page gets its own ParallelViewHelper on its
 * ImageView, which is started only for page 0 when vrHousePanoramaType is 1 and otherwise stopped.
 * destroyItem finds the helper through the view's tag and stops it. A tap on that first panorama
 * page opens VRVideoActivity with the house and building ids, and a tap on any other page opens a
 * PicShowDialog over all the images, starting at the tapped one.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ImageInfo;
import com.dorletro.sbanoffice.sensor.ParallelViewHelper;
import com.dorletro.sbanoffice.ui.VRVideoActivity;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.view.PicShowDialog;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailViewPagerAdapter extends PagerAdapter {

    private Context ctxt;
    private List<String> imageInfos;
    private ParallelViewHelper parallelViewHelper;
    /**
     * Only the value 1 is treated specially. With any other value, page 0 behaves like the other
     * image pages.
     */
    private int vrHousePanoramaType = 0;
    /**
     * houseId and buildingId are used only in the bundle sent to VRVideoActivity.
     */
    private int houseId;
    private int buildingId;

    public HouseDetailViewPagerAdapter(Context ctxt, List<String> imageInfos, int vrHousePanoramaType, int houseId, int buildingId) {
        this.ctxt = ctxt;
        this.imageInfos = imageInfos;
        this.vrHousePanoramaType = vrHousePanoramaType;
        this.houseId = houseId;
        this.buildingId = buildingId;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and each URL gives one page.
        return imageInfos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(ctxt, R.layout.item_building_img_show, null);
        ImageView imageView = view.findViewById(R.id.building_img);
        // A new helper is made for every page and kept on its view, so destroyItem stops it.
        parallelViewHelper = new ParallelViewHelper(ctxt, imageView);
        view.setTag(parallelViewHelper);

        // Traced: with type 1, position 0 starts the helper, while position 2, or any position
        // with type 0, stops it.
        if (position == 0 && vrHousePanoramaType == 1) {
            parallelViewHelper.start();
        } else {
            parallelViewHelper.stop();
        }

        String url = imageInfos.get(position);
        // An empty URL shows icon_no_image_big, while a URL that is loading or fails to load shows
        // no_image_for_client.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_no_image_big);
        } else {
            Glide.with(BaseApplication.getContext())
                    .load(Constants.getImgUrlForOSSWaterMark(url, 450, 750, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(imageView);
        }

        // 处理轮播图点击事件
        List<ImageInfo> imageList = new ArrayList<>();
        // Each page builds its own list of every URL, wrapped in an ImageInfo with -1 for the
        // other two arguments. The click handler below captures this copy, and its indexes match
        // the page positions.
        imageList.clear();
        for (int i = 0; i < imageInfos.size(); i++) {
            imageList.add(new ImageInfo(imageInfos.get(i), -1, -1));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("点击" + position);
                LogUtils.d("vrHousePanoramaType" + vrHousePanoramaType);
                LogUtils.d("buildingId" + buildingId);

                // This is the same test used to start the helper, so only the page that runs it
                // opens VRVideoActivity.
                if (position == 0 && vrHousePanoramaType == 1) {
                    // The receiver must read the ids under the keys houseId and houseBuildingId,
                    // inside the extra named bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("houseId", houseId);
                    bundle.putInt("houseBuildingId", buildingId);

                    Intent intent = new Intent(ctxt, VRVideoActivity.class);
                    intent.putExtra("bundle", bundle);
                    ctxt.startActivity(intent);

                } else {
                    // The dialog gets the whole image list and this page's position, so it opens
                    // on the image that was tapped.
                    new PicShowDialog(ctxt, imageList, position).show();
                }
            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The helper is stopped only when the tag holds one, which is always true for views made
        // by instantiateItem.
        Object helper = ((View) object).getTag();
        if (helper instanceof ParallelViewHelper) {
            ((ParallelViewHelper) helper).stop();
        }
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is its own view, so an identity comparison is enough.
        return view == o;
    }

}
