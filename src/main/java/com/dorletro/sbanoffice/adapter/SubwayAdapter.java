package com.dorletro.sbanoffice.adapter;

import android.content.Context;

import com.dorletro.sbanoffice.entry.SubwayList;

import java.util.List;

/**
 * Subway lines, the left column of the subway menu.
 */
public class SubwayAdapter extends SelectNameAdapter<SubwayList> {

    public SubwayAdapter(Context context, List<SubwayList> list) {
        super(context, list);
    }

    @Override
    protected String getName(SubwayList item) {
        return item.getName();
    }
}
