/*
 * Builds the legend cells of a pie chart as plain TextViews, one per category in the list. Each
 * cell has a round coloured dot on its left and the category name after it. The colour of item i
 * is taken from colors by index, so the legend matches only if the chart uses the same array in
 * the same order.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletro.sbanoffice.entry.ListDistributeBuildingBean;

import java.util.List;

/**
 * Legend of the home page's industry pie chart: one cell per category, with a dot in the slice's
 * colour (colors[i] for item i, the order the chart uses) and the category name.
 */
public class HomePieChartAdapter extends BaseAdapter {

    private Context context;
    private List<ListDistributeBuildingBean> list;
    /**
     * Must not be empty: getView takes position modulo its length.
     */
    private int[] colors;

    public HomePieChartAdapter(Context context, List<ListDistributeBuildingBean> list, int[] colors) {
        this.context = context;
        this.list = list;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every cell this adapter returns is a TextView it built itself.
        TextView tv = (TextView) convertView;
        // All sizes below are dp values multiplied by density; at density 2, for example, 4 dp
        // becomes 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        // Styling is applied only to new views; a recycled cell keeps the style it already has.
        if (tv == null) {
            tv = new TextView(context);
            tv.setTextSize(11);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setCompoundDrawablePadding((int) (4 * density));
            tv.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
        }
        // A new dot is made on each call, so a recycled cell never keeps the previous item's
        // colour.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // The modulo wraps the colours: with 5 colours, item 6 gets colors[1].
        dot.setColor(colors[position % colors.length]);
        // 8 dp square; at density 3 that is 24 px.
        int size = (int) (8 * density);
        dot.setBounds(0, 0, size, size);
        // setCompoundDrawables draws with the bounds set above; without them the dot would have
        // zero size.
        tv.setCompoundDrawables(dot, null, null, null);
        String name = list.get(position).getStandardCategory();
        // A null or empty category shows as empty text.
        tv.setText(TextUtils.isEmpty(name) ? "" : name);
        return tv;
    }
}
