/*
 * Single-choice list of districts: SelectNameAdapter draws and highlights the rows, and this
 * subclass gives each row the district's name.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;

import com.dorletro.sbanoffice.entry.DistrictList;

import java.util.List;

/**
 * Districts, the left column of the area menu.
 */
public class DistrictAdapter extends SelectNameAdapter<DistrictList> {

    public DistrictAdapter(Context context, List<DistrictList> list) {
        super(context, list);
    }

    @Override
    protected String getName(DistrictList item) {
        // A null name is turned into empty text by SelectNameAdapter.getView.
        return item.getName();
    }
}
