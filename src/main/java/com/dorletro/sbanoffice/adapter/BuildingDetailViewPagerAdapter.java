/*
 * Pages a list of building image URLs in a ViewPager, one inflated image view per page.
 * instantiateItem loads each URL through Glide, or shows a fallback drawable when the entry is
 * empty, and wires a click that opens either the VR activity or a PicShowDialog over all the
 * images. The first page runs a ParallelViewHelper only when vrBuildingPanoramaType is 1. Each
 * page stores its helper as the view's tag so that destroyItem can stop it before the page is
 * removed.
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
import com.dorletro.sbanoffice.view.PicShowDialog;

import java.util.ArrayList;
import java.util.List;

public class BuildingDetailViewPagerAdapter extends PagerAdapter {
    private Context ctxt;
    /**
     * Held as given and read directly by getCount and by every page, so it must be non-null before
     * the pager asks for its count.
     */
    private List<String> imageInfos = null;
    /**
     * Holds only the helper of the most recently instantiated page; each page reaches its own
     * helper through the view tag instead.
     */
    private ParallelViewHelper parallelViewHelper;
    private int buildingId;
    private int vrBuildingPanoramaType;//1=VR楼盘，首张图点击进入VR


    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public int getVrBuildingPanoramaType() {
        return vrBuildingPanoramaType;
    }

    public void setVrBuildingPanoramaType(int vrBuildingPanoramaType) {
        this.vrBuildingPanoramaType = vrBuildingPanoramaType;
    }

    public BuildingDetailViewPagerAdapter(Context context, List<String> imageInfos) {
        this.ctxt = context;
        this.imageInfos = imageInfos;
    }

    @Override
    public int getCount() {
        return imageInfos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their root view, because instantiateItem returns the same view it
        // adds to the container.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = View.inflate(ctxt, R.layout.item_building_img_show, null);
        ImageView buildingImg = view.findViewById(R.id.building_img);
        parallelViewHelper = new ParallelViewHelper(ctxt, buildingImg);
        // vrBuildingPanoramaType is read here while the page is built, so set it before pages are
        // created. With type 1, page 0 starts its helper and page 1 stops its own; with any other
        // type every page calls stop.
        if (position==0&&vrBuildingPanoramaType==1){
            parallelViewHelper.start();
        }else {
            parallelViewHelper.stop();
        }

        // An empty or null URL shows the no-image drawable without a Glide load.
        if (TextUtils.isEmpty(imageInfos.get(position))) {
            buildingImg.setImageResource(R.drawable.icon_no_image_big);
        } else {
            // The URL is built by Constants.getImgUrlForOSSWaterMark from the sizes 450 and 750
            // and a watermark suffix; the placeholder shows while loading, and the error drawable
            // shows if the load fails.
            Glide.with(BaseApplication.getContext()).load(Constants.getImgUrlForOSSWaterMark(imageInfos.get(position), 450, 750, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(buildingImg);
        }

        // Each page builds its own ImageInfo list over every URL, so the dialog can move through
        // all images starting from this page.
        final List<ImageInfo> imageList = new ArrayList<>();
        imageList.clear();
        for (int i = 0; i < imageInfos.size(); i++) {
            imageList.add(new ImageInfo(imageInfos.get(i), -1, -1));
        }

        buildingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as the helper: on a VR building, the first page opens
                // VRVideoActivity with buildingId inside a Bundle under the extra "bundle". Any
                // other page opens the image dialog at its own index.
                if (position==0&&vrBuildingPanoramaType==1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("buildingId",buildingId);
                    Intent intent = new Intent(ctxt, VRVideoActivity.class);
                    intent.putExtra("bundle", bundle);
                    ctxt.startActivity(intent);
                }else {
                    new PicShowDialog(ctxt, imageList, position).show();
                }

            }
        });
        // destroyItem finds this page's helper through this tag.
        view.setTag(parallelViewHelper);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The instanceof check calls stop only when the tag holds a ParallelViewHelper.
        Object helper = ((View) object).getTag();
        if (helper instanceof ParallelViewHelper) {
            ((ParallelViewHelper) helper).stop();
        }
        ((ViewPager) container).removeView((View) object);
    }

}
