/*
 * Single-choice list of area ranges: SelectNameAdapter draws and highlights the rows, and this
 * subclass supplies each row's text from AreaList.getName.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;

import com.dorletro.sbanoffice.entry.AreaList;

import java.util.List;

/**
 * Area ranges in a single-choice list.
 */
public class AreaAdapter extends SelectNameAdapter<AreaList> {

    public AreaAdapter(Context context, List<AreaList> list) {
        super(context, list);
    }

    @Override
    protected String getName(AreaList item) {
        return item.getName();
    }

    /**
     * Only stores the index, like setSelectedPosition; the list must be refreshed to repaint it.
     */
    public void setSelectItem(int position) {
        setSelectedPosition(position);
    }
}
