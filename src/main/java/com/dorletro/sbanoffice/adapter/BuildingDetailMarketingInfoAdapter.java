package com.dorletro.sbanoffice.adapter;

import android.content.Context;

import com.dorletro.sbanoffice.entry.BuildingDetailsInfo;

import java.util.List;

/**
 * Name and content rows of a building's marketing summary; the rows look like the building
 * detail rows.
 */
public class BuildingDetailMarketingInfoAdapter extends BuildingDetailsInfoAdapter {

    public BuildingDetailMarketingInfoAdapter(Context context, List<BuildingDetailsInfo> list) {
        super(context, list);
    }
}
