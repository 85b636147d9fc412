package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

import java.util.List;

/**
 * Binds each string of the list into the tv text view of the item_string row layout, which the
 * constructor passes to BaseRecyclerAdapter.
 */
public class ItemAdapter extends BaseRecyclerAdapter<String> {

    public ItemAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_string, datas);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, String s, int position) {
        ((TextView)holder.getView(R.id.tv)).setText(s);
    }

}
